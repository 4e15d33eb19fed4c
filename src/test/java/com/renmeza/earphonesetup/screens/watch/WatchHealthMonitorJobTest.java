/*
 * Checks that health-monitoring choices reach the watch SDKs, for an EA watch and a UTE one. Two
 * helpers drive the UI: window opens a monitoring row's page, switches auto-test on and sets start
 * and end hours through pick, which opens a tagged wheel dialog, turns its wheel and confirms.
 * Each check reads back what the SDK recorded through getSetting. For the EA watch the test then
 * tears the app state down and rebuilds it, and a freshly launched heart-rate screen must show the
 * saved choices.
 */
package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.evvirio.bluetooth.core.EABleManager;
import com.evvirio.bluetooth.model.EABleHr;
import com.evvirio.bluetooth.model.EABleSwitch;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.SettingHealthMonitorActivity;
import com.renmeza.earphonesetup.v3ui.activity.SettingSecondActivity;
import com.renmeza.earphonesetup.v3ui.activity.settings2.heartrate.HeartRateSettingActivity;
import com.renmeza.earphonesetup.v3ui.fragment.setting2.WatchSetting2Fragment;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView;

import com.yc.nadalsdk.ble.open.UteBleClient;
import com.yc.nadalsdk.ble.open.UteBleConnection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * EA watch: the SpO2 and stress monitoring windows set in health monitoring reach the watch; on the
 * heart-rate page its row opens, all-day heart rate and the high heart-rate alert reach the watch
 * and are shown again by a new app process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchHealthMonitorJobTest {

    @After
    public void close() {
        WatchRun.closeAll();
    }

    /** Opens the wheel dialog behind that row, turns its wheel by that many rows and confirms. */
    private static void pick(androidx.fragment.app.FragmentActivity screen, int row, String tag, int wheel, int rows) {
        // The row's click shows the dialog; the idle pass lets the fragment transaction commit
        // before the dialog is looked up by tag.
        screen.findViewById(row).performClick();
        WatchRun.idle();
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        // requireView throws if the dialog has no view, so a dialog that did not show stops the
        // test here.
        WatchRun.scrollWheel((MyWheelView) picker.requireView().findViewById(wheel), rows);
        picker.requireView().findViewById(R.id.tv_ok).performClick();
        WatchRun.idle();
    }

    /** Opens that monitoring row's page, turns auto-test on from one hour to another and saves. */
    private static void window(SettingHealthMonitorActivity monitor, int row, int from, int to) {
        monitor.findViewById(row).performClick();
        SettingSecondActivity page = WatchRun.next(monitor);
        ((CompoundButton) page.findViewById(R.id.switchview)).setChecked(true);
        // The asserts below expect 7 rows on the hour wheel to give 7:00, a start minute of 7 * 60
        // = 420, and 21 rows an end minute of 1260.
        pick(page, R.id.begin_itemlayout, "start", R.id.wheelview_hour, from);
        pick(page, R.id.end_itemlayout, "end", R.id.wheelview_hour, to);
        // The asserts after each window call rely on this save tap and the idle pass that follows
        // it.
        page.findViewById(R.id.right_tv).performClick();
        WatchRun.idle();
    }

    @Test
    public void spO2WindowAndHeartRateAlertsReachTheWatchAndOutliveTheProcess() throws Exception {
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S4, "C0:FF:EE:00:04:07");
        EABleManager watch = EABleManager.getInstance();
        SettingHealthMonitorActivity monitor = WatchRun.tap(WatchRun.settingsPage(), R.id.ll_health_monitor);

        window(monitor, R.id.oxygen_layout, 7, 21);
        EABleSwitch window = (EABleSwitch) watch.getSetting("BloodOxygenMonitor");
        assertTrue(window.isOpen());
        assertEquals(7 * 60, window.getStartMinute());
        assertEquals(21 * 60, window.getEndMinute());
        window(monitor, R.id.moodpressure_layout, 8, 20);
        EABleSwitch stress = (EABleSwitch) watch.getSetting("PressureMonitor");
        assertTrue(stress.isOpen());
        assertEquals(8 * 60, stress.getStartMinute());
        assertEquals(20 * 60, stress.getEndMinute());

        monitor.findViewById(R.id.heart_rate_layout).performClick();
        HeartRateSettingActivity heart = WatchRun.next(monitor);
        CompoundButton allDay = heart.findViewById(R.id.heart_rate_switch);
        // All-day heart rate starts off on the freshly bound watch, so one click turns it on.
        assertFalse(allDay.isChecked());
        allDay.performClick();
        assertTrue(((EABleSwitch) watch.getSetting("HeartRateMonitor")).isOpen());
        heart.findViewById(R.id.heart_rate_warning_switch).performClick();
        WatchRun.idle();
        pick(heart, R.id.max_heart_rate_layout, "HeartRateDialog", R.id.wheelview_gender, 2); // 100 -> 120
        // sw 1 is the alert switch turned on by the earlier click; max_hr is the value picked on
        // the wheel.
        EABleHr alert = (EABleHr) watch.getSetting("HeartRateLimit");
        assertEquals(1, alert.getSw());
        assertEquals(120, alert.getMax_hr());

        // A new process: LitePal's open database is closed and the watch manager singleton is gone.
        WatchRun.closeAll();
        // LitePal is initialized again through a wrapper of the application whose
        // getApplicationContext answers with the wrapper itself.
        LitePal.initialize(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        });
        // Clears QCYWatchManager's static instance field by reflection, so no manager object from
        // before the restart survives; getDeclaredField throws if the field is renamed, failing
        // the test.
        java.lang.reflect.Field instance = QCYWatchManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ((MyApplication) RuntimeEnvironment.getApplication()).initSDK();

        HeartRateSettingActivity again = WatchRun.launch(HeartRateSettingActivity.class); // as the row opens it
        // With the database and manager both set up again, the switches must still be on.
        assertTrue(((CompoundButton) again.findViewById(R.id.heart_rate_switch)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.heart_rate_warning_switch)).isChecked());
        // The limit is shown as the number, a space and the minutes2 string.
        assertEquals("120 " + again.getString(R.string.minutes2),
                ((TextView) again.findViewById(R.id.max_heart_rate_morebtn)).getText().toString());
    }

    /** The same stress row and heart-rate alert on a UTE Actions watch reach that watch. */
    @Test
    public void uteActionsStressWindowAndHeartRateAlertReachTheWatch() {
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S7, "C0:FF:EE:00:07:49");
        UteBleConnection watch = UteBleClient.getUteBleClient().getUteBleConnection();
        SettingHealthMonitorActivity monitor = WatchRun.tap(WatchRun.settingsPage(), R.id.ll_health_monitor);
        window(monitor, R.id.moodpressure_layout, 8, 20);
        // getSetting gives the arguments recorded for each UTE call: auto-test on with 60, then
        // the window from 8 * 60 = 480 to 20 * 60 = 1200 minutes.
        assertEquals(Arrays.asList(true, 60), watch.getSetting("setStressAutoTest"));
        assertEquals(Arrays.asList(true, 8 * 60, 20 * 60), watch.getSetting("setStressTimePeriod"));

        monitor.findViewById(R.id.heart_rate_layout).performClick();
        HeartRateSettingActivity heart = WatchRun.next(monitor);
        heart.findViewById(R.id.heart_rate_warning_switch).performClick();
        WatchRun.idle();
        pick(heart, R.id.max_heart_rate_layout, "HeartRateDialog", R.id.wheelview_gender, 2); // 100 -> 120
        // The UTE alert carries the switch and the 120 limit in one call.
        assertEquals(Arrays.asList(true, 120), watch.getSetting("setHeartRateAlert"));
    }
}
