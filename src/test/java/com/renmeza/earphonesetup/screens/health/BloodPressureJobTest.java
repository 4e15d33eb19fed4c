package com.renmeza.earphonesetup.screens.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.blood_pressure.BloodPressureActivity;
import com.renmeza.earphonesetup.v3ui.activity.blood_pressure.BloodPressureDailyFragment;
import com.renmeza.earphonesetup.v3ui.activity.blood_pressure.BloodPressureMonthlyFragment;
import com.renmeza.earphonesetup.v3ui.activity.blood_pressure.BloodPressureWeeklyFragment;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.sdk.UtePedWatch;
import com.yc.pedometer.utils.GetFunctionList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.HealthRoutes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * UTE watch with blood pressure: three days of readings held by the watch are synced and
 * uploaded; the health list's card shows the newest; the daily page draws today's systolic line
 * with the newest reading and the day's averages and ranges, the weekly and monthly pages each
 * day's bar from the diastolic to the systolic average.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class BloodPressureJobTest {

    @After
    public void close() {
        AppRun.closeAll();
    }

    @Test
    public void syncedBloodPressureIsShownByDayWeekAndMonth() {
        GetFunctionList.setFunctions(1, 1048576); // the watch measures blood pressure
        int[][] readings = {{2, 480, 110, 70}, {2, 510, 118, 76}, {1, 540, 140, 90}, {1, 600, 150, 94},
                {0, 10, 120, 80}, {0, 40, 130, 84}}; // days back, minute of the day, systolic, diastolic
        List<BPVOneDayInfo> held = new ArrayList<>();
        for (int[] r : readings) {
            held.add(new Gson().fromJson("{calendar:'" + HealthRun.yyyyMMdd(HealthRun.day(r[0])) + "',bloodPressureTime:"
                    + r[1] + ",hightBloodPressure:" + r[2] + ",lowBloodPressure:" + r[3] + "}", BPVOneDayInfo.class));
        }
        UtePedWatch.put(BPVOneDayInfo.class, held);
        HealthRun.signedInWithWatch(BindWatchManager.MODEL_ID_S1, "D0:11:22:33:44:36");
        HealthRun.waitFor(() -> HealthRoutes.daysKept("D0:11:22:33:44:36", 6) == 3);
        assertEquals(3, HealthRoutes.daysKept("D0:11:22:33:44:36", 6)); // uploaded day by day
        String cards = HealthRun.cards(HealthRun.healthList()); // the newest reading on the health list's card
        assertTrue(cards, cards.contains("| Blood pressure: 130/84 |"));

        FragmentActivity screen = HealthRun.open(BloodPressureActivity.class);
        BloodPressureDailyFragment daily = HealthRun.page(screen, 0, BloodPressureDailyFragment.class);
        assertEquals("10:120 40:130", HealthRun.points(daily));
        assertEquals("130/84", HealthRun.text(daily, R.id.data));
        // average systolic/diastolic, diastolic range, systolic range
        assertEquals("125/82 80~84 120~130", HealthRun.summary(daily, R.id.summary_recycler));

        Map<Integer, String> days = Map.of(2, "73/41", 1, "92/53", 0, "82/43");
        BloodPressureWeeklyFragment weekly = HealthRun.page(screen, 1, BloodPressureWeeklyFragment.class);
        assertEquals(HealthRun.onPage(days, HealthRun::weekIndex), HealthRun.points(weekly));
        BloodPressureMonthlyFragment monthly = HealthRun.page(screen, 2, BloodPressureMonthlyFragment.class);
        assertEquals(HealthRun.onPage(days, HealthRun::monthIndex), HealthRun.points(monthly));
        if (HealthRun.monthIndex(2) >= 0) {
            assertEquals("128/82 70~94 110~150", HealthRun.summary(monthly, R.id.summary_recycler));
        }
    }
}
