/*
 * Checks that the stress scores a QcWear watch holds are synced, stored, uploaded and then shown
 * on the pressure screen's day, week and month pages. The test puts six scores into WearWatch
 * under "StressFrame", two on each of the last three days. It signs in with an S9 watch bound and
 * waits until all six rows reach uploadStatus 2. Then it opens PressureActivity and reads each
 * page in turn. The @After step clears the activities and the held frames so no later test sees
 * them.
 */
package com.renmeza.earphonesetup.screens.health;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.quataza.protocol.api.component.heartrate.StressFrame;
import com.quataza.protocol.apiimpl.rtt.component.WearWatch;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.pressure.PressureActivity;
import com.renmeza.earphonesetup.v3ui.activity.pressure.PressureDailyFragment;
import com.renmeza.earphonesetup.v3ui.activity.pressure.PressureMonthlyFragment;
import com.renmeza.earphonesetup.v3ui.activity.pressure.PressureWeeklyFragment;
import com.renmeza.earphonesetup.v3ui.bean.MoodPressBean;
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
 * QcWear watch: three days of stress scores held by the watch are synced, stored by
 * minute and uploaded; the daily page draws today's scores with their average and range, the
 * weekly and monthly pages each day's lowest-to-highest bar and the period's figures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class PressureJobTest {

    /**
     * Closing every activity and emptying WearWatch keeps this test's frames and screens out of
     * later tests in the same run.
     */
    @After
    public void close() {
        AppRun.closeAll();
        WearWatch.INSTANCE.clear();
    }

    /**
     * The minute is turned into seconds and added to HealthRun.at(daysBack, 0). For example,
     * score(0, 40, 45) is 45 at 2400 seconds past today's base time.
     */
    private static StressFrame.Stress score(int daysBack, int minute, int score) {
        return new StressFrame.Stress(HealthRun.at(daysBack, 0) + minute * 60, score);
    }

    @Test
    public void syncedStressIsShownByDayWeekAndMonth() {
        WearWatch.INSTANCE.put("StressFrame", Arrays.asList(new StressFrame(Arrays.asList(
                score(2, 480, 30), score(2, 510, 50), score(1, 540, 20), score(1, 600, 60),
                score(0, 10, 40), score(0, 40, 45)))));
        HealthRun.signedInWithWatch(BindWatchManager.MODEL_ID_S9, "C0:11:22:33:44:38");
        // waitFor only polls, so the assertion that follows is what fails the test if the upload
        // never finishes.
        AppRun.waitFor(() -> LitePal.where("uploadStatus = 2").count(MoodPressBean.class) == 6);
        assertEquals(6, LitePal.where("uploadStatus = 2").count(MoodPressBean.class));

        FragmentActivity screen = HealthRun.open(PressureActivity.class);
        PressureDailyFragment daily = HealthRun.page(screen, 0, PressureDailyFragment.class);
        assertEquals("10:40 40:45", HealthRun.points(daily)); // minute of the day
        assertEquals("45", HealthRun.text(daily, R.id.data_tv));
        assertEquals("43", HealthRun.text(daily, R.id.pressure_avg_tv)); // 42.5 rounded half up
        assertEquals("40~45", HealthRun.text(daily, R.id.pressure_minmax_tv));

        // Day 2 holds 30 and 50, which gives 30/20. Day 1 holds 20 and 60, which gives 20/40.
        // Today holds 40 and 45, which gives 40/5.
        Map<Integer, String> days = Map.of(2, "30/20", 1, "20/40", 0, "40/5"); // lowest, then up to the highest
        PressureWeeklyFragment weekly = HealthRun.page(screen, 1, PressureWeeklyFragment.class);
        assertEquals(HealthRun.onPage(days, HealthRun::weekIndex), HealthRun.points(weekly));
        PressureMonthlyFragment monthly = HealthRun.page(screen, 2, PressureMonthlyFragment.class);
        assertEquals(HealthRun.onPage(days, HealthRun::monthIndex), HealthRun.points(monthly));
        // The month figures are checked only when monthIndex puts the oldest day on the page. Then
        // all six scores count: 245 / 6 ≈ 40.8 shows as 41, and the range is 20~60.
        if (HealthRun.monthIndex(2) >= 0) {
            assertEquals("41", HealthRun.text(monthly, R.id.pressure_avg_tv));
            assertEquals("20~60", HealthRun.text(monthly, R.id.pressure_minmax_tv));
        }
    }
}
