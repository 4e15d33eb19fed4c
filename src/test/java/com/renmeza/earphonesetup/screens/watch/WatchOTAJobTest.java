package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.TextView;

import com.evvirio.bluetooth.core.EABleManager;
import com.evvirio.bluetooth.model.EABleOta;
import com.quataza.protocol.api.component.setting.DeviceInfo;
import com.quataza.protocol.apiimpl.rtt.component.WearWatch;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.WatchOTAActivity;
import com.renmeza.earphonesetup.v3ui.fragment.setting2.WatchSetting2Fragment;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import standin.earphone.StandinEarphone;
import standin.earphone.StandinEarphones;

/**
 * The newer firmware the server offers is downloaded and sent to the watch to its end, for
 * each watch family whose update runs against the stand-in watches (EA, JL, UTE Actions, QcWear);
 * the server keeps the upgrade's record.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchOTAJobTest {

    @After
    public void close() {
        WatchRun.closeAll();
        StandinEarphones.clear();
    }

    private WatchSetting2Fragment page;

    /** Binds the watch, opens the update screen from the settings page and confirms the update. */
    private WatchOTAActivity update(int modelId, String mac) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true); // QcWear watches connect only with Bluetooth on
        WatchRun.bindThroughScan(modelId, mac);
        AppRun.signedIn(mac.replace(":", "") + "@example.com", "secret123"); // the server keeps the user's upgrades
        page = WatchRun.settingsPage();
        WatchOTAActivity ota = WatchRun.tap(page, R.id.layout_upgrade);
        View update = ota.findViewById(R.id.update_btn);
        assertTrue(WatchRun.waitFor(update::isShown));
        update.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick(); // the careful-tip dialog
        return ota;
    }

    private static boolean done(WatchOTAActivity ota) {
        View done = ota.findViewById(R.id.success_update_layout);
        WatchRun.advance(3000);
        return WatchRun.waitFor(done::isShown);
    }

    private static byte[] served(String name) throws Exception {
        return Files.readAllBytes(Paths.get(System.getProperty("app.server.data", "stubs/server/data"), "files", name));
    }

    @Test
    public void offeredFirmwareIsSentToTheWatchToItsEnd() {
        assertTrue(done(update(BindWatchManager.MODEL_ID_S4, "C0:FF:EE:00:04:04")));
        @SuppressWarnings("unchecked")
        List<EABleOta> sent = (List<EABleOta>) EABleManager.getInstance().getSetting("Ota");
        assertEquals("9.9.9", sent.get(0).getVersion());
        int user = AppRun.server().user("C0FFEE000404@example.com").get("userId").getAsInt();
        assertTrue(WatchRun.waitFor(() -> AppRun.server().reportsOf(user).size() == 1)); // the upgrade's record
        assertEquals("9.9.9 1", AppRun.server().reportsOf(user).get(0).getAsJsonObject().get("firmwareVersion").getAsString() + " "
                + AppRun.server().reportsOf(user).get(0).getAsJsonObject().get("otaResult"));
    }

    @Test
    public void watchLostBeforeTheTransferShowsTheUpdateError() {
        WatchOTAActivity ota = update(BindWatchManager.MODEL_ID_S4, "C0:FF:EE:00:04:41");
        EABleManager.getInstance().disconnectPeripheral(); // the watch's link drops in the second before the transfer
        WatchRun.idle();
        assertTrue(ota.findViewById(R.id.error_update_layout).isShown());
        assertEquals(ota.getString(R.string.txt_watch_update_error), ((TextView) ota.findViewById(R.id.ota_info5)).getText().toString());
    }

    @Test
    public void jlWatchTakesTheOfferedImageToItsEnd() throws Exception {
        String mac = "C0:FF:EE:00:03:41";
        StandinEarphone watch = StandinEarphones.add(new StandinEarphone(mac, "QCY-watch")); // the watch's JL OTA side
        watch.connect();
        assertTrue(done(update(BindWatchManager.MODEL_ID_S3, mac)));
        assertArrayEquals(served("watch_jl_ap_0.0.2.bin"), watch.firmware);
    }

    @Test
    public void uteActionsWatchTakesTheOfferedImageToItsEnd() throws Exception {
        String mac = "C0:FF:EE:00:07:41";
        StandinEarphone watch = StandinEarphones.add(new StandinEarphone(mac, "QCY-watch")); // the watch's Actions OTA channel
        watch.connect();
        WatchOTAActivity ota = update(BindWatchManager.MODEL_ID_S7, mac);
        View prompt = page.requireView().findViewById(R.id.watch_update_dialog);
        assertEquals(View.VISIBLE, prompt.getVisibility()); // the settings page offers the update
        assertTrue(done(ota));
        assertEquals(View.GONE, prompt.getVisibility()); // and hides the offer once it is done
        assertArrayEquals(served("watch_ea_ap_9.9.9.bin"), watch.firmware);
    }

    @Test
    public void qcWearWatchTakesTheOfferedImageToItsEnd() throws Exception {
        WearWatch.INSTANCE.put("DeviceInfo", new DeviceInfo("QCY-watch", "1.0.0", "", "")); // the version the watch reports
        assertTrue(done(update(BindWatchManager.MODEL_ID_S9, "C0:FF:EE:00:09:41")));
        assertArrayEquals(served("watch_ea_ap_9.9.9.bin"), Files.readAllBytes(WearWatch.INSTANCE.getReceived().get(0).toPath()));
    }
}
