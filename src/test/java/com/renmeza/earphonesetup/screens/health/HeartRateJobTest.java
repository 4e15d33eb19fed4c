package com.renmeza.earphonesetup.screens.health;

import static org.junit.Assert.assertEquals;

import android.view.View;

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
import java.util.Map;

/**
 * QcWear watch: three days of heart rate held by the watch are synced on connecting,
 * stored by minute and uploaded for the signed-in user; the daily page draws today's samples and
 * shows their average and range (a day without records the empty state), the weekly and monthly pages draw each day's lowest-to-highest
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
        HealthRun.tapDay(daily, 5); // a day the watch holds nothing for: the empty state
        AppRun.waitFor(() -> "--".equals(HealthRun.text(daily, R.id.data)));
        assertEquals(View.VISIBLE, daily.requireView().findViewById(R.id.no_data_tv).getVisibility());
        assertEquals("--", HealthRun.text(daily, R.id.rate_minmax_tv));

        // each day's bar: lowest, then up to the highest
        Map<Integer, String> days = Map.of(2, "70/20", 1, "60/40", 0, "58/6");
        WeeklyFragment weekly = HealthRun.page(screen, 1, WeeklyFragment.class);
        assertEquals(HealthRun.onPage(days, HealthRun::weekIndex), HealthRun.points(weekly));
        MonthlyFragment monthly = HealthRun.page(screen, 2, MonthlyFragment.class);
        assertEquals(HealthRun.onPage(days, HealthRun::monthIndex), HealthRun.points(monthly));
        if (HealthRun.monthIndex(2) >= 0) { // all three days in this month: 58..100, average of six
            assertEquals("74", HealthRun.text(monthly, R.id.rate_avg_tv));
            assertEquals("58~100", HealthRun.text(monthly, R.id.rate_minmax_tv));
        }
    }
}
