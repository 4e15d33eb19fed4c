package com.renmeza.earphonesetup.screens.ear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.BluetoothDisplayService;
import com.renmeza.earphonesetup.activity.BluetoothWindowActivity;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.ui.user.EarphonePopupActivity;
import com.renmeza.earphonesetup.ui.user.SettingActivity;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;
import com.renmeza.utils.SPManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.UUID;

import standin.earphone.StandinEarphone;

/**
 * The main screen starts the earphone status service; when the bound earphone connects it
 * pops up its window, connected, and the status notification shows the batteries the earbuds report;
 * "one hour" keeps the window away for the hour, until pop-ups are switched on again in the settings;
 * "never pop up" stops them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class EarphonePopupJobTest {
    private ServiceController<BluetoothDisplayService> service;

    @After
    public void close() {
        if (service != null) {
            service.destroy();
        }
        EarRun.closeAll();
    }

    private static void connects() {
        // Paired with the phone and connected, as the system reports a known earphone that comes back.
        BluetoothAdapter adapter = ((BluetoothManager) EarRun.app().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice classic = adapter.getRemoteDevice(EarRun.CLASSIC);
        shadowOf(classic).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(classic).setConnected(true);
        shadowOf(adapter).setBondedDevices(java.util.Collections.singleton(classic));
        EarRun.app().sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, classic));
        EarRun.idle();
    }

    @Test
    public void connectedEarphonePopsUpUntilTurnedOff() {
        // A phone makes the app's providers (WorkManager's initializer) as the process starts; Robolectric on first use.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        Devicebind earphone = EarRun.bound(0x4D41);
        EarRun.open(V2MainActivity.class);
        Intent started = shadowOf(EarRun.app()).getNextStartedService();
        while (started != null && !started.getComponent().getClassName().equals(BluetoothDisplayService.class.getName())) {
            started = shadowOf(EarRun.app()).getNextStartedService();
        }
        assertNotNull(started);
        service = Robolectric.buildService(BluetoothDisplayService.class, started).create().startCommand(0, 1);

        connects();
        Intent popup = shadowOf(EarRun.app()).getNextStartedActivity();
        assertEquals(BluetoothWindowActivity.class.getName(), popup.getComponent().getClassName());
        BluetoothWindowActivity window = EarRun.open(BluetoothWindowActivity.class, popup);
        EarRun.advance(1000);
        assertEquals(earphone.getName(), ((TextView) window.findViewById(R.id.title)).getText().toString());
        // Paired and connected: the window goes straight to its connected step.
        assertEquals(android.view.View.VISIBLE, window.findViewById(R.id.connected_view).getVisibility());
        assertEquals(android.view.View.GONE, window.findViewById(R.id.connecting_view).getVisibility());

        // The earbuds report their batteries: the status notification shows them.
        EarRun.device().notifyApp(StandinEarphone.QCY_SERVICE, UUID.fromString("00000008-0000-1000-8000-00805f9b34fb"), new byte[]{55, 65, 75});
        assertTrue(EarRun.waitFor(() -> notified().contains("55%") && notified().contains("65%") && notified().contains("75%")));

        window.oneHourAction(null);
        connects();
        assertNull(poppedUp());

        // Settings, earphone pop-ups: shown off, switched on again, the next connection pops up.
        SettingActivity settings = EarRun.open(SettingActivity.class);
        settings.onEarphoneDialogAction(null);
        EarphonePopupActivity popups = EarRun.next(settings);
        CompoundButton open = popups.findViewById(R.id.open_switch);
        assertFalse(open.isChecked());
        open.setPressed(true);
        open.performClick();
        connects();
        window = EarRun.open(BluetoothWindowActivity.class, poppedUp());
        window.nolongerAction(null);
        assertFalse(SPManager.getInstance().getBooleanValueFromSP("isShowWindow", true));
        connects();
        assertNull(poppedUp());
    }

    /** The window the app opened last, or null. */
    private static Intent poppedUp() {
        Intent window = null;
        for (Intent next; (next = shadowOf(EarRun.app()).getNextStartedActivity()) != null; ) {
            window = next.getComponent().getClassName().equals(BluetoothWindowActivity.class.getName()) ? next : window;
        }
        return window;
    }

    /** The texts of the status notification's large view. */
    private static String notified() {
        Notification shown = shadowOf(EarRun.app().getSystemService(NotificationManager.class)).getNotification(1001);
        return shown == null ? "" : EarRun.shown(shown.bigContentView.apply(EarRun.app(), null));
    }
}
