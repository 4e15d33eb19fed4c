package com.renmeza.earphonesetup.screens.health;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.respiratory.BreatheActivity;
import com.renmeza.earphonesetup.v3ui.activity.respiratory.BreatheDailyFragment;
import com.renmeza.earphonesetup.v3ui.activity.respiratory.BreatheMonthlyFragment;
import com.renmeza.earphonesetup.v3ui.activity.respiratory.RespiratoryWeeklyFragment;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.yc.pedometer.info.BreatheInfo;
import com.yc.pedometer.sdk.UtePedWatch;
import com.yc.pedometer.utils.GetFunctionList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.HealthRoutes;

/**
 * Job 40 (UTE watch with breathing rate; no screen in the tree opens BreatheActivity, so it is
 * started as the health list starts the others): three days of breathing rates held by the watch
 * are synced and uploaded; the daily page draws today's rates with their average and range, the
 * weekly and monthly pages each day's lowest-to-highest bar and the period's figures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RespiratoryJobTest {

    @After
    public void close() {
        AppRun.closeAll();
    }

    @Test
    public void syncedBreathingRatesAreShownByDayWeekAndMonth() {
        GetFunctionList.setFunctions(5, 16384); // the watch measures the breathing rate
        int[][] rates = {{2, 480, 15}, {2, 510, 17}, {1, 540, 12}, {1, 600, 20}, {0, 10, 14}, {0, 40, 18}};
        List<BreatheInfo> held = new ArrayList<>();
        for (int[] r : rates) { // days back, minute of the day, breaths a minute
            held.add(new Gson().fromJson("{calendar:'" + HealthRun.yyyyMMdd(HealthRun.day(r[0])) + "',time:" + r[1]
                    + ",breatheValue:" + r[2] + "}", BreatheInfo.class));
        }
        UtePedWatch.put(BreatheInfo.class, held);
        HealthRun.signedInWithWatch(BindWatchManager.MODEL_ID_S1, "D0:11:22:33:44:40");
        HealthRun.waitFor(() -> HealthRoutes.daysKept("D0:11:22:33:44:40", 11) == 3);
        assertEquals(3, HealthRoutes.daysKept("D0:11:22:33:44:40", 11));

        FragmentActivity screen = HealthRun.open(BreatheActivity.class);
        BreatheDailyFragment daily = HealthRun.page(screen, 0, BreatheDailyFragment.class);
        assertEquals("10:14 40:18", HealthRun.points(daily));
        assertEquals("18", HealthRun.text(daily, R.id.data_tv));
        assertEquals("16", HealthRun.text(daily, R.id.pressure_avg_tv));
        assertEquals("14~18", HealthRun.text(daily, R.id.pressure_minmax_tv));

        Map<Integer, String> days = Map.of(2, "15/2", 1, "12/8", 0, "14/4"); // lowest, then up to the highest
        RespiratoryWeeklyFragment weekly = HealthRun.page(screen, 1, RespiratoryWeeklyFragment.class);
        assertEquals(HealthRun.onPage(days, HealthRun::weekIndex), HealthRun.points(weekly));
        BreatheMonthlyFragment monthly = HealthRun.page(screen, 2, BreatheMonthlyFragment.class);
        assertEquals(HealthRun.onPage(days, HealthRun::monthIndex), HealthRun.points(monthly));
        if (HealthRun.monthIndex(2) >= 0) {
            assertEquals("16", HealthRun.text(monthly, R.id.pressure_avg_tv));
            assertEquals("12~20", HealthRun.text(monthly, R.id.pressure_minmax_tv));
        }
    }
}
