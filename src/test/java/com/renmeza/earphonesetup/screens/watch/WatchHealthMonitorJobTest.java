package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.evvirio.bluetooth.core.EABleManager;
import com.evvirio.bluetooth.model.EABleSwitch;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.SettingHealthMonitorActivity;
import com.renmeza.earphonesetup.v3ui.fragment.setting2.WatchSetting2Fragment;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 49: all-day heart rate turned on in health monitoring reaches the (EA) watch and is on when the screen reopens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchHealthMonitorJobTest {

    @After
    public void close() {
        WatchRun.closeAll();
    }

    @Test
    public void allDayHeartRateReachesTheWatchAndShowsAgain() {
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S4, "C0:FF:EE:00:04:07");
        WatchSetting2Fragment page = WatchRun.settingsPage();
        SettingHealthMonitorActivity monitor = WatchRun.tap(page, R.id.ll_health_monitor);
        CompoundButton heartRate = monitor.findViewById(R.id.heart_rate_switch);
        assertFalse(heartRate.isChecked());

        heartRate.performClick();
        assertTrue(((EABleSwitch) EABleManager.getInstance().getSetting("HeartRateMonitor")).isOpen());

        SettingHealthMonitorActivity reopened = WatchRun.tap(page, R.id.ll_health_monitor);
        assertTrue(((CompoundButton) reopened.findViewById(R.id.heart_rate_switch)).isChecked());
    }
}
