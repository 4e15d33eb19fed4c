package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.evvirio.bluetooth.core.EABleManager;
import com.evvirio.bluetooth.model.EABleReportSportData;
import com.renmeza.earphonesetup.manager.ClassisBluetoothManager;
import com.renmeza.earphonesetup.v3ui.activity.sport.Exercise2Activity;
import com.renmeza.earphonesetup.v3ui.activity.sport.ExerciseActivity;
import com.renmeza.earphonesetup.v3ui.activity.sport.SportFinishActivity;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.bean.SportDataBean;
import com.renmeza.earphonesetup.v3ui.fragment.exercise2.WatchExercise2Fragment;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.SportManager;
import com.renmeza.earphonesetup.http.res.SportsTypes;
import com.renmeza.utils.gps.SportGPSManager;
import com.quataza.protocol.api.component.location.Gps;
import com.quataza.protocol.apiimpl.rtt.component.WearWatch;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.component.BleConnector;
import com.valrevia.smable3.entity.BleDeviceSportData;
import com.yc.nadalsdk.bean.WorkoutData;
import com.yc.nadalsdk.ble.open.UteBleClient;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.sdk.UtePedWatch;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * On a smable3 watch: a workout started from the watch's exercise tab runs on the watch, ends from the
 * phone, and the record the watch kept of it is stored and uploaded: the tab shows the month's distance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WorkoutJobTest {

    @After
    public void close() {
        RxJavaPlugins.reset();
        WatchRun.closeAll();
        AppRun.closeAll();
    }

    /** A signed-in user's app with the stand-in watch of that model bound and connected. */
    private static void bound(int modelId, String mac) {
        AppRun.agreed();
        AppRun.signedIn(mac.replace(":", "") + "@example.com", "secret123");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ClassisBluetoothManager.getInstance().initBluetoothAdapter(RuntimeEnvironment.getApplication());
        QCYWatchBean watch = new QCYWatchBean();
        watch.setMac(mac);
        watch.setModelId(modelId);
        QCYWatchManager.getInstance().bindWatch(watch);
        assertTrue(WatchRun.waitFor(() -> QCYWatchManager.getInstance().isConnected()));
    }

    /** The workout the watch kept, stored on the phone: the sport started (7) with what the watch counted. */
    private static void assertWatchRecordKept() {
        assertTrue(WatchRun.waitFor(() -> LitePal.count(SportDataBean.class) == 1));
        SportDataBean record = LitePal.findFirst(SportDataBean.class);
        assertEquals(7, record.getCurrentSportsModes());
        assertEquals(2400, record.getBleStepCount());
        assertEquals(150, record.getBleSportsCalories());
        assertEquals(3.2f, record.getBleSportsDistance(), 0.001f);
        assertEquals(1500, record.getTime());
    }

    @Test
    public void workoutStartedOnThePhoneEndsInARecord() {
        bound(BindWatchManager.MODEL_ID_S3, "AA:BB:CC:DD:EE:44");
        // what the watch counts during the workout: 25 min, 2400 steps, 3.2 km, 150 kcal, 128 bpm
        BleConnector.INSTANCE.putReading(BleKey.APP_SPORT_STATE, new BleDeviceSportData(0, 1500, 2400, 3200, 150_000, 470, 128));

        WatchExercise2Fragment tab = WatchRun.host(new WatchExercise2Fragment());
        RecyclerView sports = tab.requireView().findViewById(R.id.sport_rv);
        assertTrue(WatchRun.waitFor(() -> sports.getAdapter() != null && sports.getAdapter().getItemCount() == 2));
        tab.requireView().findViewById(R.id.start_image).performClick();
        WatchRun.idle(); // the watch answers before the exercise screen is up
        Exercise2Activity exercise = WatchRun.next(tab.requireActivity());
        assertTrue(WatchRun.waitFor(() -> QCYWatchManager.getInstance().getSportSwitchStatus() == 1));
        // a second start while the watch is in the workout is refused with the code's message
        WatchRun.pause(2000);
        tab.requireView().findViewById(R.id.start_image).performClick();
        assertEquals(tab.getString(R.string.please_end_your_watch_first), WatchRun.lastToast());

        WatchRun.advance(3000); // the workout runs
        exercise.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        SportFinishActivity finish = WatchRun.next(exercise);
        assertNotNull(finish);
        assertWatchRecordKept();

        WatchExercise2Fragment again = WatchRun.host(new WatchExercise2Fragment());
        TextView distance = again.requireView().findViewById(R.id.sport_value_tv);
        assertTrue(WatchRun.waitFor(() -> distance.getText().toString().equals("3.20")));
    }

    /**
     * On a QcWear watch (S9): an outdoor run started from the phone follows the phone's GPS; each fix
     * reaches the watch with the step from the fix before it (here the whole way so far).
     */
    @Test
    @SuppressWarnings("unchecked")
    public void qcWearRunGetsEachGpsStepFromThePhone() {
        bound(BindWatchManager.MODEL_ID_S9, "C0:11:22:33:44:47");
        QCYWatchManager.getInstance().readBattery(); // as the watch tab's status card does
        WatchExercise2Fragment tab = WatchRun.host(new WatchExercise2Fragment());
        // the tab's start with the watch's outdoor run chosen (type 1; the stand-in server offers smable3's sports)
        SportManager.getInstance().startSport(tab.requireActivity(),
                new SportsTypes(1, 0, "", "run", "1", 1, 0, 1, "", "", 1, "Outdoor run"), null);
        WatchRun.idle();
        Exercise2Activity exercise = WatchRun.next(tab.requireActivity());
        assertTrue(WatchRun.waitFor(() -> QCYWatchManager.getInstance().getSportSwitchStatus() == 1));
        LocationManager gps = ReflectionHelpers.getField(SportGPSManager.getInstance(), "locationManager");
        for (double latitude : new double[] {22.5431, 22.5440}) { // about 100 m north
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(latitude);
            fix.setLongitude(114.0579);
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(gps).simulateLocation(fix);
            WatchRun.advance(1000); // a fix a second
        }
        Gps sent = ((List<Gps>) WearWatch.INSTANCE.get("GpsParams")).get(0);
        assertEquals(1000, sent.getQTotalDistance(), 5);
        assertEquals(sent.getQTotalDistance(), sent.getQDistance());

        exercise.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        assertTrue(WatchRun.waitFor(() -> QCYWatchManager.getInstance().getSportSwitchStatus() == 0));
    }

    /** A tap on the exercise screen's ring, as the finger lifts at once. */
    private static void tap(View ring) {
        long now = SystemClock.uptimeMillis();
        ring.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ring.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        WatchRun.idle();
    }

    /**
     * On a UTE pedometer watch (S6): the exercise screen follows the status the watch reports
     * as the workout starts, pauses, resumes and ends from the ring, and closes at the end with the
     * finish screen, the workout being over a minute long.
     */
    @Test
    public void uteWorkoutFollowsTheWatchToItsEnd() {
        TestScheduler clock = new TestScheduler(); // the exercise screen's one-second timer
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        BleConnector.INSTANCE.unbind(); // no smable3 watch bound, as in a new app process
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT);
        bound(BindWatchManager.MODEL_ID_S6, "D0:11:22:33:44:45");
        assertTrue(WatchRun.waitFor(() -> { // the sync after connecting, each step given its 3 s
            WatchRun.advance(1000);
            return !QCYWatchManager.getInstance().isSyncing();
        }));
        QCYWatchManager.getInstance().readBattery(); // as the watch tab's status page does
        // what the watch counts during the workout: 1.2 km, 90 kcal, 1500 steps, 120 bpm
        UtePedWatch.putReading(new Gson().fromJson("{bleSportsDistance:1200,bleSportsCalories:90,bleStepCount:1500,bleRateReal:120}",
                SportsModesInfo.class));

        WatchExercise2Fragment tab = WatchRun.host(new WatchExercise2Fragment());
        RecyclerView sports = tab.requireView().findViewById(R.id.sport_rv);
        assertTrue(WatchRun.waitFor(() -> sports.getAdapter() != null && sports.getAdapter().getItemCount() > 0));
        tab.requireView().findViewById(R.id.start_image).performClick();
        ExerciseActivity exercise = WatchRun.next(tab.requireActivity());
        assertTrue(WatchRun.waitFor(() -> QCYWatchManager.getInstance().getSportSwitchStatus() == 4)); // running
        WatchRun.advance(3000); // the 3-2-1 countdown
        clock.advanceTimeBy(61, TimeUnit.SECONDS);
        WatchRun.idle();

        View ring = exercise.findViewById(R.id.pauseStopProgress);
        tap(ring);
        assertTrue(WatchRun.waitFor(() -> QCYWatchManager.getInstance().getSportSwitchStatus() == 2)); // paused
        assertEquals(exercise.getString(R.string.map_start), ReflectionHelpers.getField(ring, "mTxt"));
        WatchRun.pause(1000);
        tap(ring);
        assertTrue(WatchRun.waitFor(() -> QCYWatchManager.getInstance().getSportSwitchStatus() == 3)); // resumed
        assertEquals(exercise.getString(R.string.map_pause), ReflectionHelpers.getField(ring, "mTxt"));

        exercise.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        assertTrue(WatchRun.waitFor(exercise::isFinishing)); // the watch reported the end
        assertEquals(0, QCYWatchManager.getInstance().getSportSwitchStatus());
        assertNotNull(WatchRun.<SportFinishActivity>next(exercise));
    }

    /**
     * EA (S4) and UTE Actions (S7) watches: a workout started from the exercise tab runs on the watch, the screen shows
     * the watch's figures (its time: 25 min), pauses and resumes as the watch confirms, and ends in the watch's record
     * with the finish screen showing the average of the rates the watch reported.
     */
    @Test
    public void eaWorkoutStartedOnThePhoneRunsAndEndsInARecord() {
        phoneLedWorkout(BindWatchManager.MODEL_ID_S4, "AA:BB:CC:DD:E4:44", 134, () -> {
            EABleReportSportData figures = new EABleReportSportData(); // 134 bpm, 2400 steps, 150 kcal, 3.2 km, 25 min
            figures.setValue(134);
            figures.setSteps(2400);
            figures.setCalorie(150_000);
            figures.setDistance(320_000);
            figures.setDuration(1500);
            EABleManager.getInstance().putSportReading(figures);
        });
    }

    @Test
    public void uteActionsWorkoutStartedOnThePhoneRunsAndEndsInARecord() {
        phoneLedWorkout(BindWatchManager.MODEL_ID_S7, "AA:BB:CC:DD:E7:44", 112, () -> {
            WorkoutData figures = new WorkoutData();
            figures.setHeart(112);
            figures.setStep(2400);
            figures.setCalories(150);
            figures.setDistance(3200);
            figures.setDuration(1500);
            UteBleClient.getUteBleClient().getUteBleConnection().putWorkoutReading(figures);
        });
    }

    private static void phoneLedWorkout(int modelId, String mac, int rate, Runnable watchCounts) {
        bound(modelId, mac);
        QCYWatchManager.getInstance().readBattery(); // as the watch tab's status card does
        watchCounts.run();

        WatchExercise2Fragment tab = WatchRun.host(new WatchExercise2Fragment());
        RecyclerView sports = tab.requireView().findViewById(R.id.sport_rv);
        assertTrue(WatchRun.waitFor(() -> sports.getAdapter() != null && sports.getAdapter().getItemCount() == 2));
        tab.requireView().findViewById(R.id.start_image).performClick();
        WatchRun.idle();
        Exercise2Activity exercise = WatchRun.next(tab.requireActivity());
        assertTrue(WatchRun.waitFor(() -> QCYWatchManager.getInstance().getSportSwitchStatus() == 1));
        // the watch's figures: its 150 kcal against the 100 kcal goal
        TextView goal = exercise.findViewById(R.id.goal_percent_tv);
        assertTrue(AppRun.screen(exercise), WatchRun.waitFor(() -> goal.getText().toString().equals("150%")));
        exercise.findViewById(R.id.value_top_tv).performClick(); // pause
        assertTrue(WatchRun.waitFor(() -> QCYWatchManager.getInstance().getSportSwitchStatus() == 2));
        exercise.findViewById(R.id.value_bottom_tv).performClick(); // resume
        assertTrue(WatchRun.waitFor(() -> QCYWatchManager.getInstance().getSportSwitchStatus() == 3));

        exercise.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        SportFinishActivity finish = WatchRun.next(exercise);
        TextView avg = finish.findViewById(R.id.heart_rate_avg_tv);
        assertEquals(finish.getString(R.string.heart_rate_avg) + rate + finish.getString(R.string.bpm), avg.getText().toString());
        assertWatchRecordKept();
    }
}
