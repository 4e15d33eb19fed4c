/*
 * Connects a StandinEarphone over BLE through QCYConnectManager and drives the in-ear screen's
 * switch for setting id 30. The first half taps the switch and waits until the earphone holds the
 * value 1 for that id. The second half closes the screens, calls putSingleKVValue for id 30, and
 * reopens the screen, expecting the switch checked. StandinEarphones is cleared after the test, so
 * an earphone added here is not found by a later test.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.earphone.StandinEarphone;
import standin.earphone.StandinEarphones;

/**
 * Turning on in-ear detection on the in-ear screen reaches the connected earphone, and the screen opened
 * again shows it on as the earphone reports it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class InearConfigJobTest {
    private static final String BLE = "00:11:22:33:44:57";

    @After
    public void close() {
        AppRun.closeAll();
        StandinEarphones.clear();
    }

    /**
     * Depth-first search, in child order, for the first Switch in the view tree; returns null when
     * the tree holds none.
     */
    private static Switch firstSwitch(View view) {
        if (view instanceof Switch) {
            return (Switch) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Switch found = firstSwitch(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Switch open() {
        // The subItems extra is a JSON array of rows; its single row's cmdid 30 is the setting id
        // under which the earphone's value is checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InearConfigActivity.class)
                .putExtra("title", "In-ear detection")
                .putExtra("subItems", "[{\"name\":\"Pause when taken out\",\"cmdid\":30}]");
        InearConfigActivity screen = AppRun.launch(intent);
        // The screen is given one row, so the first switch in its window is that row's.
        return firstSwitch(screen.getWindow().getDecorView());
    }

    @Test
    public void switchReachesTheEarphoneAndIsShownAgain() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        AppRun.agreed();
        StandinEarphone earphone = StandinEarphones.add(new StandinEarphone(BLE, "QCY-T13"));
        Devicebind bound = new Devicebind();
        bound.setBleMac(BLE);
        bound.setVendorID(0x41);
        bound.setName(earphone.name);
        EarphoneListManager.getInstance().addEarphone(bound);
        // The device is both listed and made current, so the in-ear screen acts on it.
        EarphoneListManager.getInstance().setCurDevice(bound);
        QCYConnectManager.getInstance(app).connectBLE(BLE, false);
        // Connection finishes asynchronously, and the screen is opened only once the bound device
        // reports it connected.
        assertTrue(AppRun.waitFor(bound::isBleConnected));

        Switch pause = open();
        // Marks the switch pressed before clicking, so the click looks like a user's touch to any
        // check on isPressed.
        pause.setPressed(true);
        pause.performClick();
        assertTrue(AppRun.waitFor(() -> earphone.settings.containsKey(30)));
        // The earphone holds the setting as one byte, 1 after the switch was turned on.
        assertArrayEquals(new byte[]{1}, earphone.settings.get(30));

        // All screens are closed so the reopened screen builds its switch from the state it reads.
        AppRun.closeAll();
        QCYConnectManager.getInstance(app).putSingleKVValue(BLE, 30, 0);
        Switch again = open();
        // The reopened switch's state arrives after the screen opens, hence the wait.
        assertTrue(AppRun.waitFor(again::isChecked));
    }
}
