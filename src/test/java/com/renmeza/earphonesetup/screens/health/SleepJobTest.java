/*
 * Checks that the sleep a QcWear watch holds is synced, stored under the day it ends on and drawn
 * on the sleep screen's pages. One test puts two overnight SciSleep records under "SciSleepFrame"
 * and signs in with an S9 watch. It waits for two SleepDataBean rows, then checks the daily
 * chart's stages, total, bedtime and waking time, and the analysis row that opens the web page. It
 * also checks the weekly and monthly bars. The other test syncs two daytime records on one day and
 * checks that both are kept as snoozes of that day's bean.
 */
package com.renmeza.earphonesetup.screens.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.quataza.protocol.api.component.fitness.SciSleepFrame;
import com.quataza.protocol.api.component.fitness.SciSleepFrame.SciSleep;
import com.quataza.protocol.api.component.fitness.SciSleepFrame.SciSleep.SleepState;
import com.quataza.protocol.apiimpl.rtt.component.WearWatch;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.sleep.HealthWebActivity;
import com.renmeza.earphonesetup.v3ui.activity.sleep.SleepActivity;
import com.renmeza.earphonesetup.v3ui.activity.sleep.SleepDailyFragment;
import com.renmeza.earphonesetup.v3ui.activity.sleep.SleepMonthlyFragment;
import com.renmeza.earphonesetup.v3ui.activity.sleep.SleepWeeklyFragment;
import com.renmeza.earphonesetup.v3ui.bean.SleepDataBean;
import com.renmeza.earphonesetup.v3ui.bean.SleepSnoozeDataBean;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.function.Supplier;

/**
 * QcWear watch: two nights held by the watch are synced, stored under the morning they
 * end and uploaded; the daily page draws last night's stages from bedtime across midnight and
 * shows its length, bedtime and waking time and opens the server's page about sleep, the weekly and monthly pages
 * a bar of each night's stages and the average night.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SleepJobTest {

    /**
     * The activities and the held frames are cleared so the next test starts with an empty watch
     * and no open screens.
     */
    @After
    public void close() {
        AppRun.closeAll();
        WearWatch.INSTANCE.clear();
    }

    /** The first n data sets of the page's chart (the stages), each as "start..end". */
    private static String stages(SleepDailyFragment page, int n) {
        BarLineChartBase<?> chart = page.requireView().findViewById(R.id.chart);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < n; i++) {
            IDataSet<?> set = chart.getData().getDataSetByIndex(i);
            // Each data set is read as the x of its first entry and the x of its last entry, cut
            // to ints. So a stage drawn from 22:30 to midnight reads "-90..0".
            out.append(i == 0 ? "" : " ").append((int) set.getEntryForIndex(0).getX()).append("..")
                    .append((int) set.getEntryForIndex(set.getEntryCount() - 1).getX());
        }
        return out.toString();
    }

    @Test
    public void syncedNightsAreShownByDayWeekAndMonth() {
        // lastNight is 22:30 the day before today, and nightBefore is 22:00 two days back. The
        // ends, 450 and 480 minutes later, both fall at 06:00.
        int lastNight = HealthRun.at(1, 22) + 1800, nightBefore = HealthRun.at(2, 22);
        // stages: 3 deep, 2 light (the watch's codes)
        WearWatch.INSTANCE.put("SciSleepFrame", Arrays.asList(new SciSleepFrame(Arrays.asList(
                new SciSleep(0, nightBefore, nightBefore + 8 * 3600, 240, 240, 0, 0, Arrays.asList(
                        new SleepState(nightBefore + 1800, 2), new SleepState(nightBefore + 4 * 3600, 3)), 480),
                new SciSleep(0, lastNight, lastNight + 450 * 60, 80, 360, 0, 0, Arrays.asList(
                        new SleepState(lastNight + 600, 3), new SleepState(lastNight + 90 * 60, 2)), 450)))));
        HealthRun.signedInWithWatch(BindWatchManager.MODEL_ID_S9, "C0:11:22:33:44:37");
        // Two rows mean both records are stored. The night that starts yesterday is filed under
        // today's calendar day, which is why today's row has 450 minutes.
        AppRun.waitFor(() -> LitePal.count(SleepDataBean.class) == 2);
        assertEquals(450, LitePal.where("calendar = ?", HealthRun.yyyyMMdd(HealthRun.day(0)))
                .findFirst(SleepDataBean.class).getSleepTotalTime());

        FragmentActivity screen = HealthRun.open(SleepActivity.class);
        SleepDailyFragment daily = HealthRun.page(screen, 0, SleepDailyFragment.class);
        // minutes from midnight: the first stage (deep) from bedtime 22:30, light from 00:00 to 06:00
        assertEquals("-90..0 0..360", stages(daily, 2));
        // 450 minutes are shown as 7 hours 30 minutes.
        assertEquals("7 30", HealthRun.text(daily, R.id.hour_value) + " " + HealthRun.text(daily, R.id.minutes_value));
        // A row of the night's analysis opens the server's page about sleep.
        RecyclerView analysis = daily.requireView().findViewById(R.id.analysis_recycler);
        // The RecyclerView creates view holders only once it is measured and laid out. Without
        // this, findViewHolderForAdapterPosition(0) would return null.
        analysis.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        analysis.layout(0, 0, 1080, 1920);
        analysis.findViewHolderForAdapterPosition(0).itemView.performClick();
        HealthWebActivity about = AppRun.next(screen);
        // The title is loaded asynchronously. waitFor returns whether the condition was met, so
        // assertTrue turns a timeout into a failure.
        assertTrue(AppRun.waitFor(() -> "About sleep".contentEquals(((TextView) about.findViewById(R.id.title_tv)).getText())));
        // The bedtime and waking time are read back from the daily page that is still held.
        View times = daily.requireView().findViewById(R.id.layout_sleep);
        assertEquals("22:30 06:00", ((TextView) times.findViewById(R.id.start_data)).getText() + " "
                + ((TextView) times.findViewById(R.id.end_data)).getText());

        Map<Integer, String> nights = Map.of(1, "240/240/0", 0, "80/360/0"); // deep, light, awake (no REM support)
        SleepWeeklyFragment weekly = HealthRun.page(screen, 1, SleepWeeklyFragment.class);
        assertEquals(HealthRun.onPage(nights, HealthRun::weekIndex), HealthRun.points(weekly));
        SleepMonthlyFragment monthly = HealthRun.page(screen, 2, SleepMonthlyFragment.class);
        assertEquals(HealthRun.onPage(nights, HealthRun::monthIndex), HealthRun.points(monthly));
        if (HealthRun.monthIndex(1) >= 0) { // the average of 480 and 450 minutes
            // Checked only when monthIndex(1) places yesterday on the month page. The average, 465
            // minutes, splits into 7 hours 45 minutes.
            assertEquals("7 45", HealthRun.text(monthly, R.id.hour_value) + " " + HealthRun.text(monthly, R.id.minutes_value));
        }
    }

    @Test
    public void twoNapsOfADayAreBothKept() {
        // The two records start at 13:00 and 17:00 yesterday, which are minutes 780 and 1020 of
        // the day. Each lasts 2400 seconds, or 40 minutes.
        int first = HealthRun.at(1, 13), second = HealthRun.at(1, 17);
        WearWatch.INSTANCE.put("SciSleepFrame", Arrays.asList(new SciSleepFrame(Arrays.asList(
                new SciSleep(1, first, first + 2400, 10, 30, 0, 0, Arrays.asList(new SleepState(first + 600, 2)), 40),
                new SciSleep(1, second, second + 2400, 10, 30, 0, 0, Arrays.asList(new SleepState(second + 600, 2)), 40)))));
        HealthRun.signedInWithWatch(BindWatchManager.MODEL_ID_S9, "C0:11:22:33:44:38");
        String day = HealthRun.yyyyMMdd(HealthRun.day(1));
        // each nap of the day as "begin minute/stages"
        Supplier<String> naps = () -> {
            SleepDataBean bean = SleepDataBean.findFirstBean(day);
            StringBuilder out = new StringBuilder();
            // A missing bean or a null snooze list counts as no naps, so the supplier returns an
            // empty string while the sync is still pending instead of throwing inside waitFor.
            for (SleepSnoozeDataBean nap : bean == null || bean.getSnoozes() == null ? new ArrayList<SleepSnoozeDataBean>() : bean.getSnoozes()) {
                out.append(nap.getBeginTime()).append('/').append(nap.getSleepInfos() == null ? 0 : nap.getSleepInfos().size()).append(' ');
            }
            return out.toString().trim();
        };
        // The expected string lists both naps, each with two stage entries, in order of start
        // time.
        AppRun.waitFor(() -> "780/2 1020/2".equals(naps.get()));
        assertEquals("780/2 1020/2", naps.get());
    }
}
