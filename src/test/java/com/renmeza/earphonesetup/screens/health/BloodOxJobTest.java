/*
 * Puts three MotionFrame records of two readings each into the watch component, signs in with a
 * bound S9 watch so the app syncs and uploads them, then opens the blood-oxygen screen and checks
 * its pages 0, 1 and 2 as daily, weekly and monthly. Week and month expectations come from per-day
 * averages mapped through HealthRun's index functions, and the month summary is checked only when
 * the day two back falls on the month page. The after hook clears the watch's held frames so the
 * next test starts with none.
 */
package com.renmeza.earphonesetup.screens.health;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.quataza.protocol.api.component.fitness.MotionFrame;
import com.quataza.protocol.apiimpl.rtt.component.WearWatch;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.blood_ox.BloodOxActivity;
import com.renmeza.earphonesetup.v3ui.activity.blood_ox.BloodOxDailyFragment;
import com.renmeza.earphonesetup.v3ui.activity.blood_ox.BloodOxMonthlyFragment;
import com.renmeza.earphonesetup.v3ui.activity.blood_ox.BloodOxWeeklyFragment;
import com.renmeza.earphonesetup.v3ui.bean.OxygenDataBean;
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
 * QcWear watch: three days of SpO2 held by the watch are synced, stored by minute and
 * uploaded; the daily page draws today's readings by minute of the day with their average and
 * range, the weekly and monthly pages a bar of each day's average.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class BloodOxJobTest {

    @After
    public void close() {
        AppRun.closeAll();
        // WearWatch.INSTANCE is shared across tests, so the frames put into it here are removed.
        WearWatch.INSTANCE.clear();
    }

    @Test
    public void syncedSpO2IsShownByDayWeekAndMonth() {
        // In each Motion the first field is the minute offset and the last the SpO2 value; today's
        // frame starts at hour 0, so its readings land at minutes 10 and 40 of the day, six
        // readings in all.
        WearWatch.INSTANCE.put("MotionFrame", Arrays.asList(
                new MotionFrame(HealthRun.at(2, 8), Arrays.asList(
                        new MotionFrame.Motion(0, 0, 0, 0, 0, 96), new MotionFrame.Motion(30, 0, 0, 0, 0, 98))),
                new MotionFrame(HealthRun.at(1, 9), Arrays.asList(
                        new MotionFrame.Motion(0, 0, 0, 0, 0, 95), new MotionFrame.Motion(60, 0, 0, 0, 0, 97))),
                new MotionFrame(HealthRun.at(0, 0), Arrays.asList(
                        new MotionFrame.Motion(10, 0, 0, 0, 0, 97), new MotionFrame.Motion(40, 0, 0, 0, 0, 99)))));
        HealthRun.signedInWithWatch(BindWatchManager.MODEL_ID_S9, "C0:11:22:33:44:35");
        // The wait is not checked itself; the assertion after it reports the actual count if fewer
        // than six rows reached uploadStatus 2.
        AppRun.waitFor(() -> LitePal.where("uploadStatus = 2").count(OxygenDataBean.class) == 6);
        assertEquals(6, LitePal.where("uploadStatus = 2").count(OxygenDataBean.class));

        FragmentActivity screen = HealthRun.open(BloodOxActivity.class);
        BloodOxDailyFragment daily = HealthRun.page(screen, 0, BloodOxDailyFragment.class);
        assertEquals("10:97 40:99", HealthRun.points(daily)); // minute of the day
        // 99 is today's newest reading, the one at minute 40.
        assertEquals("99", HealthRun.text(daily, R.id.data));
        // 98.0 is (97 + 99) / 2.
        assertEquals("98.0 97 99", HealthRun.summary(daily, R.id.summary_recycler)); // average, lowest, highest

        // Each day's average: two back (96 + 98) / 2 = 97, one back (95 + 97) / 2 = 96, today (97
        // + 99) / 2 = 98.
        Map<Integer, String> averages = Map.of(2, "97", 1, "96", 0, "98");
        BloodOxWeeklyFragment weekly = HealthRun.page(screen, 1, BloodOxWeeklyFragment.class);
        assertEquals(HealthRun.onPage(averages, HealthRun::weekIndex), HealthRun.points(weekly));
        BloodOxMonthlyFragment monthly = HealthRun.page(screen, 2, BloodOxMonthlyFragment.class);
        assertEquals(HealthRun.onPage(averages, HealthRun::monthIndex), HealthRun.points(monthly));
        if (HealthRun.monthIndex(2) >= 0) {
            // Over all six readings, 582 / 6 = 97.0, lowest 95, highest 99.
            assertEquals("97.0 95 99", HealthRun.summary(monthly, R.id.summary_recycler));
            // the first day's bar is picked: its lowest and highest
            assertEquals("96", HealthRun.text(monthly, R.id.min_data));
            assertEquals("98", HealthRun.text(monthly, R.id.max_data));
        }
    }
}
