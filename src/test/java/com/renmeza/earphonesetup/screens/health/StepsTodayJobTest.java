/*
 * Checks that the steps screen picks up today's totals from a bound QcWear watch when the
 * per-minute sync runs. The test starts the SDK on a later run, enables Bluetooth and binds an S9
 * watch. It opens StepsInfoActivity, then puts motion records for yesterday and today into
 * WearWatch. It repeatedly calls syncTodayData until the step text changes, then checks the steps,
 * kcal and km. Teardown clears the bound watch and the held frames.
 */
package com.renmeza.earphonesetup.screens.health;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quataza.protocol.api.component.fitness.MotionFrame;
import com.quataza.protocol.apiimpl.rtt.component.WearWatch;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager;
import com.renmeza.earphonesetup.v3ui.activity.step_count.StepsInfoActivity;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.utils.SPManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/**
 * QcWear watches: with the steps screen open, the minute's sync of today's activity
 * brings the watch's step count, calories and distance, added up from its records of today, onto
 * it, rounded as the screen rounds them (whole kcal, km to two places).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class StepsTodayJobTest {

    /**
     * Unbinding the watch and clearing its frames keeps later tests from seeing this watch as
     * connected. freshWearSync works by reflection, hence the throws clause.
     */
    @After
    public void unbind() throws ReflectiveOperationException {
        QCYWatchManager.getInstance().clear();
        WearWatch.INSTANCE.clear();
        HealthOverviewJobTest.freshWearSync();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void todaysActivityFromTheWatchIsShown() throws InterruptedException {
        // Marking the app as on a later run before initSDK makes it start as it does after the
        // first launch.
        SPManager.getInstance().setBooleanValueToSP("secondRun", true);
        ((MyApplication) RuntimeEnvironment.getApplication()).initSDK();
        // The shadow adapter is enabled before the Bluetooth manager takes it up, so the watch
        // bound below can connect.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ClassisBluetoothManager.getInstance().initBluetoothAdapter(RuntimeEnvironment.getApplication());
        QCYWatchBean watch = new QCYWatchBean();
        watch.setMac("C0:11:22:33:44:41");
        watch.setModelId(BindWatchManager.MODEL_ID_S9);
        QCYWatchManager.getInstance().bindWatch(watch);
        // Idling runs the work that binding posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();

        // The screen opens before any frames exist, so the values checked later can only come from
        // the sync in the loop.
        StepsInfoActivity steps = Robolectric.buildActivity(StepsInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StepsInfoActivity.class)).setup().get();
        // the watch's motion records (calories in cal, distance in metres); only today's make its totals
        WearWatch.INSTANCE.put("MotionFrame", Arrays.asList(
                new MotionFrame(HealthRun.at(1, 8), Collections.singletonList(new MotionFrame.Motion(0, 1000, 40000, 700, 0, 0))),
                new MotionFrame(HealthRun.at(0, 0), Arrays.asList(new MotionFrame.Motion(0, 4000, 130000, 2600, 0, 0),
                        new MotionFrame.Motion(30, 2543, 80600, 1721, 72, 0)))));
        // The loop makes at most 250 passes with 20 ms sleeps between them. Each pass syncs, runs
        // the main looper and gives background threads time to deliver.
        for (int i = 0; i < 250 && !"6543".equals(text(steps, R.id.walk_tv)); i++) {
            // the main screen syncs today's activity on each minute tick
            QCYWatchManager.getInstance().syncTodayData();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Only today's two records count: 4000 + 2543 = 6543 steps. Yesterday's 1000 steps are
        // left out.
        assertEquals("6543", text(steps, R.id.walk_tv));
        // 130000 + 80600 = 210600 cal, shown as 210 whole kcal.
        assertEquals("210", text(steps, R.id.calories_tv));
        // 2600 + 1721 = 4321 metres, shown as 4.32 km.
        assertEquals("4.32", text(steps, R.id.distance_tv));
        assertEquals(steps.getString(R.string.distance_unit), text(steps, R.id.distance_msg_tv));
    }
}
