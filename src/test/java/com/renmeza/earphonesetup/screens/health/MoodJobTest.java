package com.renmeza.earphonesetup.screens.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.evvirio.bluetooth.core.EABleManager;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.google.gson.Gson;
import com.evvirio.bluetooth.model.EABlePressureData;
import com.evvirio.bluetooth.model.EABlePressureData.PressureType;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.emotion.MoodActivity;
import com.renmeza.earphonesetup.v3ui.activity.emotion.MoodDailyFragment;
import com.renmeza.earphonesetup.v3ui.activity.emotion.MoodMonthlyFragment;
import com.renmeza.earphonesetup.v3ui.activity.emotion.MoodWeeklyFragment;
import com.renmeza.earphonesetup.v3ui.bean.MoodPressBean;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.yc.pedometer.info.MoodPressureFatigueInfo;
import com.yc.pedometer.sdk.UtePedWatch;
import com.yc.pedometer.utils.GetFunctionList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.HealthRoutes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * EA watch: three days of stress samples, each with the watch's stress class, are synced
 * as moods (relaxed stress positive, normal calm, high negative), stored and uploaded; the daily
 * page draws each hour's shares of negative, calm and positive, the weekly and monthly pages each
 * day's shares.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MoodJobTest {

    @After
    public void close() {
        AppRun.closeAll();
        QCYWatchManager.getInstance().clear();
    }

    private static EABlePressureData sample(int daysBack, int minute, int stress, PressureType type) {
        EABlePressureData d = new EABlePressureData();
        d.setTime_stamp(HealthRun.at(daysBack, 0) + minute * 60L);
        d.setStess_value(stress);
        d.setE_type(type);
        return d;
    }

    @Test
    public void syncedMoodsAreShownByDayWeekAndMonth() {
        EABleManager.getInstance().putRecords(EABlePressureData.class, Arrays.asList(
                sample(2, 480, 30, PressureType.relax), sample(2, 510, 70, PressureType.high),
                sample(1, 540, 50, PressureType.normal), sample(1, 600, 55, PressureType.normal),
                sample(0, 10, 20, PressureType.relax), sample(0, 40, 75, PressureType.high),
                sample(0, 80, 45, PressureType.normal)));
        HealthRun.signedInWithWatch(BindWatchManager.MODEL_ID_S4, "45:41:D5:F4:FB:39");
        AppRun.waitFor(() -> LitePal.where("uploadStatus = 2").count(MoodPressBean.class) == 7);
        assertEquals(7, LitePal.where("uploadStatus = 2").count(MoodPressBean.class));

        FragmentActivity screen = HealthRun.open(MoodActivity.class);
        MoodDailyFragment daily = HealthRun.page(screen, 0, MoodDailyFragment.class);
        // hour bars (records up to 00:59 in bar 1): negative, calm, positive in percent
        assertEquals("1:50/0/50 2:0/100/0", HealthRun.points(daily));

        Map<Integer, String> days = Map.of(2, "50/0/50", 1, "0/100/0", 0, "33/33/33");
        MoodWeeklyFragment weekly = HealthRun.page(screen, 1, MoodWeeklyFragment.class);
        assertEquals(HealthRun.onPage(days, HealthRun::weekIndex), HealthRun.points(weekly));
        MoodMonthlyFragment monthly = HealthRun.page(screen, 2, MoodMonthlyFragment.class);
        assertEquals(HealthRun.onPage(days, HealthRun::monthIndex), HealthRun.points(monthly));
    }

    /** A day of calm moods only: the weekly and monthly pages show a picked day's calm share as calm, none as positive. */
    @Test
    public void pickedDayShowsEachShareInItsOwnField() {
        EABleManager.getInstance().putRecords(EABlePressureData.class, Arrays.asList(
                sample(0, 10, 50, PressureType.normal), sample(0, 40, 55, PressureType.normal)));
        HealthRun.signedInWithWatch(BindWatchManager.MODEL_ID_S4, "45:41:D5:F4:FB:40");
        AppRun.waitFor(() -> LitePal.where("uploadStatus = 2").count(MoodPressBean.class) == 2);

        FragmentActivity screen = HealthRun.open(MoodActivity.class);
        MoodWeeklyFragment weekly = HealthRun.page(screen, 1, MoodWeeklyFragment.class);
        MoodMonthlyFragment monthly = HealthRun.page(screen, 2, MoodMonthlyFragment.class);
        for (androidx.fragment.app.Fragment page : Arrays.asList(weekly, monthly)) {
            BarLineChartBase<?> chart = page.requireView().findViewById(R.id.chart);
            chart.highlightValue(page == weekly ? HealthRun.weekIndex(0) : HealthRun.monthIndex(0), 0, true);
            assertEquals("0.0 100.0", HealthRun.text(page, R.id.positive_data) + " " + HealthRun.text(page, R.id.normal_data));
        }
    }

    /**
     * A UTE watch hands its moods over as they are (0 negative, 1 calm, 2 positive); they are stored and shown the
     * same way, and the last one is on the health list's stress and mood cards.
     */
    @Test
    public void uteMoodsAreStoredAndShown() {
        GetFunctionList.setFunctions(6, 32); // the watch measures mood and stress
        int[][] moods = {{1, 540, 2}, {0, 15, 1}, {0, 45, 0}}; // days back, minute of the day, mood
        List<MoodPressureFatigueInfo> held = new ArrayList<>();
        for (int[] m : moods) {
            held.add(new Gson().fromJson("{calendar:'" + HealthRun.yyyyMMdd(HealthRun.day(m[0])) + "',time:" + m[1]
                    + ",moodValue:" + m[2] + ",pressureValue:40,moodDes:'',pressureDes:'',fatigueDes:''}", MoodPressureFatigueInfo.class));
        }
        UtePedWatch.put(MoodPressureFatigueInfo.class, held);
        HealthRun.signedInWithWatch(BindWatchManager.MODEL_ID_S1, "D0:11:22:33:44:39");
        HealthRun.waitFor(() -> HealthRoutes.daysKept("D0:11:22:33:44:39", 7) == 2);
        assertEquals(2, HealthRoutes.daysKept("D0:11:22:33:44:39", 7));
        String cards = HealthRun.cards(HealthRun.healthList()); // the last record handed over, on the cards
        assertTrue(cards, cards.contains("| Stress: 40 | Mood: "
                + RuntimeEnvironment.getApplication().getString(R.string.emotion_negative) + " |"));

        FragmentActivity screen = HealthRun.open(MoodActivity.class);
        assertEquals("1:50/50/0", HealthRun.points(HealthRun.page(screen, 0, MoodDailyFragment.class)));
        MoodWeeklyFragment weekly = HealthRun.page(screen, 1, MoodWeeklyFragment.class);
        assertEquals(HealthRun.onPage(Map.of(1, "0/0/100", 0, "50/50/0"), HealthRun::weekIndex), HealthRun.points(weekly));
    }
}
