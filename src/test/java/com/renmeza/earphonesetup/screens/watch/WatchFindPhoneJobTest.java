package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import com.quataza.protocol.api.data.Notify;
import com.quataza.protocol.api.data.NotifyType;
import com.quataza.protocol.api.device.DeviceLink;
import com.quataza.protocol.apiimpl.rtt.component.WearWatch;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.FindPhoneNotificationActivity;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Find phone (QcWear watches): the watch's find-phone request opens the find-phone screen;
 * closing it tells the watch the phone is found; a search the watch stops closes the screen
 * without that report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchFindPhoneJobTest {

    @After
    public void close() {
        WatchRun.closeAll();
    }

    /** The wearer starts finding the phone on the watch; returns the screen the app opens. */
    private static FindPhoneNotificationActivity watchSearches() {
        DeviceLink.INSTANCE.notify(new Notify<>(NotifyType.SETTING_FIND_PHONE, 1));
        WatchRun.idle();
        return WatchRun.launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void watchSearchOpensTheScreenAndClosingItReportsFound() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true); // QcWear watches connect only then
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S9, "C0:FF:EE:00:09:53");
        WearWatch.INSTANCE.clear();

        FindPhoneNotificationActivity found = watchSearches();
        found.findViewById(R.id.ok_btn).performClick();
        WatchRun.idle();
        assertTrue(found.isFinishing());
        assertEquals(0, WearWatch.INSTANCE.get("FindMyPhone"));

        WearWatch.INSTANCE.clear();
        FindPhoneNotificationActivity stopped = watchSearches();
        DeviceLink.INSTANCE.notify(new Notify<>(NotifyType.SETTING_FIND_PHONE, 0));
        WatchRun.idle();
        assertTrue(stopped.isFinishing());
        assertNull(WearWatch.INSTANCE.get("FindMyPhone"));
    }
}
