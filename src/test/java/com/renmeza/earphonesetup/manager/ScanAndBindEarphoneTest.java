package com.renmeza.earphonesetup.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.earphone.StandinEarphone;
import standin.earphone.StandinEarphones;

/**
 * The BLE scan of BleScanManager finds the stand-in earphone by its advertisement, and binding it
 * (EarphoneListManager.addEarphone, as the scan screens do on event 24) stores it. The app is
 * MyApplication after the user agreed on a first run (AppRun.agreed: FirstStartActivityV2 runs
 * initSDK, against the stand-in server).
 */
@RunWith(RobolectricTestRunner.class)
public class ScanAndBindEarphoneTest {
    private static final String BLE = "00:11:22:33:44:56";
    private final List<EventBusMessage> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBusMessage message) {
        events.add(message);
    }

    @Before
    public void setUp() throws Exception {
        // A fresh process: the scan manager made by an earlier test in this JVM holds that test's
        // application, and its scan thread is gone.
        Field manager = BleScanManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        AppRun.agreed();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        StandinEarphones.clear();
    }

    /** Manufacturer data of company 0x521c in the layout Devicebind reads (24 bytes). */
    private static byte[] advertisement() {
        byte[] adv = new byte[24];
        adv[0] = 0x4D;
        adv[1] = 0x41;   // vendor 0x4D41
        adv[5] = 80;     // left battery
        adv[6] = 90;     // right battery
        adv[7] = 70;     // box battery
        adv[11] = 0x11; adv[12] = 0x00; adv[13] = 0x22; adv[14] = 0x55; adv[15] = 0x44; adv[16] = 0x33;
        return adv;
    }

    @Test
    public void scanFindsTheStandinEarphoneAndBindingStoresIt() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        StandinEarphone earphone = StandinEarphones.add(new StandinEarphone(BLE, "QCY-T13"));
        earphone.advertisement.put(0x521c, advertisement());

        BleScanManager.getInstance(app).scanBleDevice();
        // the scan starts on the manager's own thread; the radio gives it the advert
        assertTrue(AppRun.waitFor(() -> AppRun.advertise(BLE, earphone.name, 0x521c, earphone.advertisement.get(0x521c))));

        EventBusMessage found = null;
        for (EventBusMessage e : events) {
            if (e.getCode() == EventBusMessage.EVENT_QCYBLE_FOUND) found = e;
        }
        assertNotNull(found);
        Devicebind devicebind = (Devicebind) ((Map<?, ?>) found.getObj()).get("DeviceBind");
        assertEquals(BLE, devicebind.getBleMac());
        assertEquals("00:11:22:33:44:55", devicebind.getMac());

        EarphoneListManager.getInstance().addEarphone(devicebind);
        assertNotNull(EarphoneListManager.getInstance().getDeviceItemFromBleMac(BLE));
        List<Devicebind> stored = LitePal.where("bleMac = ?", BLE).find(Devicebind.class);
        assertEquals(1, stored.size());
        assertEquals("00:11:22:33:44:55", stored.get(0).getMac());
    }
}
