package com.renmeza.earphonesetup.screens.health;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.quataza.protocol.api.component.fitness.MotionFrame;
import com.quataza.protocol.apiimpl.rtt.component.WearWatch;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.heart_rate.DailyFragment;
import com.renmeza.earphonesetup.v3ui.activity.heart_rate.HeartRateActivity;
import com.renmeza.earphonesetup.v3ui.activity.heart_rate.MonthlyFragment;
import com.renmeza.earphonesetup.v3ui.activity.heart_rate.WeeklyFragment;
import com.renmeza.earphonesetup.v3ui.bean.RateDayDataBean;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.TreeMap;
import java.util.function.IntUnaryOperator;

/**
 * Job 34 (QcWear watch): three days of heart rate held by the watch are synced on connecting,
 * stored by minute and uploaded for the signed-in user; the daily page draws today's samples and
 * shows their average and range, the weekly and monthly pages draw each day's lowest-to-highest
 * bar and the period's figures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class HeartRateJobTest {

    @After
    public void close() {
        AppRun.closeAll();
        WearWatch.INSTANCE.clear();
    }

    /** Bars "x:low/high-low" of the days (days back -> {low, high}) that fall on the page. */
    static String bars(TreeMap<Integer, int[]> days, IntUnaryOperator index) {
        TreeMap<Integer, String> bars = new TreeMap<>();
        days.forEach((back, v) -> {
            int x = index.applyAsInt(back);
            if (x >= 0) {
                bars.put(x, x + ":" + v[0] + "/" + (v[1] - v[0]));
            }
        });
        return String.join(" ", bars.values());
    }

    @Test
    public void syncedHeartRateIsShownByDayWeekAndMonth() {
        WearWatch.INSTANCE.put("MotionFrame", Arrays.asList(
                new MotionFrame(HealthRun.at(2, 8), Arrays.asList(
                        new MotionFrame.Motion(0, 0, 0, 0, 70, 0), new MotionFrame.Motion(30, 0, 0, 0, 90, 0))),
                new MotionFrame(HealthRun.at(1, 9), Arrays.asList(
                        new MotionFrame.Motion(0, 0, 0, 0, 60, 0), new MotionFrame.Motion(60, 0, 0, 0, 100, 0))),
                new MotionFrame(HealthRun.at(0, 0), Arrays.asList(
                        new MotionFrame.Motion(10, 0, 0, 0, 58, 0), new MotionFrame.Motion(40, 0, 0, 0, 64, 0)))));
        HealthRun.signedInWithWatch(BindWatchManager.MODEL_ID_S9, "C0:11:22:33:44:34");
        AppRun.waitFor(() -> LitePal.where("uploadStatus = 2").count(RateDayDataBean.class) == 6);
        assertEquals(6, LitePal.where("uploadStatus = 2").count(RateDayDataBean.class));

        FragmentActivity screen = HealthRun.open(HeartRateActivity.class);
        DailyFragment daily = HealthRun.page(screen, 0, DailyFragment.class);
        assertEquals("1:58 4:64", HealthRun.points(daily)); // minutes of the day / 10
        assertEquals("64", HealthRun.text(daily, R.id.data)); // the newest point is picked
        assertEquals("61", HealthRun.text(daily, R.id.rate_avg_tv));
        assertEquals("58~64", HealthRun.text(daily, R.id.rate_minmax_tv));

        TreeMap<Integer, int[]> days = new TreeMap<>();
        days.put(2, new int[]{70, 90});
        days.put(1, new int[]{60, 100});
        days.put(0, new int[]{58, 64});
        WeeklyFragment weekly = HealthRun.page(screen, 1, WeeklyFragment.class);
        assertEquals(bars(days, HealthRun::weekIndex), HealthRun.points(weekly));
        MonthlyFragment monthly = HealthRun.page(screen, 2, MonthlyFragment.class);
        assertEquals(bars(days, HealthRun::monthIndex), HealthRun.points(monthly));
        if (HealthRun.monthIndex(2) >= 0) { // all three days in this month: 58..100, average of six
            assertEquals("74", HealthRun.text(monthly, R.id.rate_avg_tv));
            assertEquals("58~100", HealthRun.text(monthly, R.id.rate_minmax_tv));
        }
    }
}
