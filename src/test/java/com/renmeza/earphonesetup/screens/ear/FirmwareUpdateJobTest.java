package com.renmeza.earphonesetup.screens.ear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.ota.OTAActivity;
import com.renmeza.earphonesetup.v2ui.activity.DeviceVersionOnlyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * The firmware screen, opened as the device page opens it, finds the newer firmware on the
 * server for the earphone's model, downloads it and, on "update", hands it to the presenter of the
 * chip family its OTAType names; the update runs to its end with the progress shown. The JieLi SPP
 * and BLE families (2, 12) are not here: their BLE UUIDs are blank in JLDeviceImpl.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, shadows = com.renmeza.earphonesetup.ota.OTAPresentersTest.ConnectedAdapterShadow.class)
public class FirmwareUpdateJobTest {
    /** The model the stand-in server has firmware 1.0.1 for (data/u/firmware.json; +1 names no file, +2 a T5 image). */
    private static final int MODEL = 23041;

    @After
    public void close() {
        EarRun.closeAll();
    }

    private static OTAActivity open(int otaType) {
        return open(MODEL, otaType);
    }

    private static OTAActivity open(int model, int otaType) {
        return screen(EarRun.bound(model), otaType);
    }

    private static OTAActivity screen(Devicebind earphone, int otaType) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice classic = adapter.getRemoteDevice(EarRun.CLASSIC);
        shadowOf(classic).setConnected(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(classic));
        // As SingleKVItemView / DeviceInfoFragment open it.
        Intent intent = new Intent(EarRun.app(), OTAActivity.class);
        intent.putExtra("OTAType", otaType);
        intent.putExtra("DeviceMac", earphone.getBleMac());
        intent.putExtra("curVersion", "1.0.0");
        return EarRun.open(OTAActivity.class, intent);
    }

    private static boolean shown(android.app.Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Families whose upgrade hands the stand-in earphone the whole file. */
    private static void updatesToTheEnd(int otaType) {
        updatesToTheEnd(open(otaType));
        assertArrayEquals(new byte[4096], EarRun.device().firmware);
    }

    private static void updatesToTheEnd(OTAActivity screen) {
        assertTrue(EarRun.waitAdvancing(() -> shown(screen, R.id.pre_update_layout)));
        screen.findViewById(R.id.update_btn).performClick();
        EarRun.waitAdvancing(() -> shown(screen, R.id.success_update_layout) || shown(screen, R.id.error_update_layout));
        assertEquals(EarRun.shown(screen.getWindow().getDecorView()), true,
                shown(screen, R.id.success_update_layout));
        assertTrue(Integer.parseInt(((TextView) screen.findViewById(R.id.updateing_persent)).getText().toString()) > 0);
    }

    @Test
    public void jieliSdk() {
        updatesToTheEnd(9);
    }

    @Test
    public void airoha() {
        updatesToTheEnd(3);
    }

    @Test
    public void realtek() {
        updatesToTheEnd(4);
    }

    @Test
    public void qualcomm() {
        updatesToTheEnd(5);
    }

    @Test
    public void wuqi() {
        updatesToTheEnd(6);
    }

    @Test
    public void actions() {
        updatesToTheEnd(7);
    }

    /** BES and Bluetrum write the image in blocks over the BLE link. */
    @Test
    public void bes() {
        updatesToTheEnd(open(8));
    }

    @Test
    public void bluetrum() {
        OTAActivity screen = open(10);
        // The Bluetrum earbud acknowledges each packet written to its data-out characteristic.
        EarRun.device().acks.put(java.util.UUID.fromString("0000ff15-0000-1000-8000-00805f9b34fb"),
                java.util.UUID.fromString("0000ff14-0000-1000-8000-00805f9b34fb"));
        updatesToTheEnd(screen);
    }

    /** The earphone walks away during the update: the screen shows the error the presenter reports. */
    @Test
    public void earphoneGoneShowsTheError() {
        OTAActivity screen = open(9);
        assertTrue(EarRun.waitAdvancing(() -> shown(screen, R.id.pre_update_layout)));
        EarRun.device().dropLink();
        screen.findViewById(R.id.update_btn).performClick();
        assertTrue(EarRun.waitAdvancing(() -> shown(screen, R.id.error_update_layout)));
        assertTrue(((TextView) screen.findViewById(R.id.ota_info5)).getText().length() > 0);
    }

    /** The BES earphone walks away before "update" is tapped: the screen shows the error. */
    @Test
    public void besEarphoneGoneShowsTheError() {
        OTAActivity screen = open(8);
        assertTrue(EarRun.waitAdvancing(() -> shown(screen, R.id.pre_update_layout)));
        EarRun.device().dropLink();
        standin.earphone.StandinEarphones.remove(EarRun.BLE);
        screen.findViewById(R.id.update_btn).performClick();
        assertTrue(EarRun.waitAdvancing(() -> shown(screen, R.id.error_update_layout)));
    }

    /** The WuQi earphone walks away before "update" is tapped: the screen shows the error. */
    @Test
    public void wuqiEarphoneGoneShowsTheError() {
        OTAActivity screen = open(6);
        assertTrue(EarRun.waitAdvancing(() -> shown(screen, R.id.pre_update_layout)));
        EarRun.device().dropLink();
        screen.findViewById(R.id.update_btn).performClick();
        assertTrue(EarRun.waitAdvancing(() -> shown(screen, R.id.error_update_layout)));
    }

    /** T5 earbuds take the image over RFCOMM, the left one first, then the right one. */
    @Test
    public void t5() throws Exception {
        Devicebind earphone = EarRun.bound(MODEL + 2);
        BluetoothDevice classic = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(EarRun.CLASSIC);
        org.robolectric.shadows.ShadowBluetoothSocket socket = shadowOf(classic.createRfcommSocketToServiceRecord(
                java.util.UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")));
        standin.earphone.T5Rfcomm earbuds = standin.earphone.T5Rfcomm.serve(EarRun.device(),
                socket.getOutputStreamSink(), socket.getInputStreamFeeder());
        updatesToTheEnd(screen(earphone, 1));
        byte[] image = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/data/files/earphone_t5_1.0.1.bin"));
        byte[] data = java.util.Arrays.copyOfRange(image, 16, image.length);
        assertArrayEquals(data, earbuds.flashed.get("L"));
        assertArrayEquals(data, earbuds.flashed.get("R"));
    }

    /** The server names no downloadable file for the model's new firmware: the screen says so. */
    @Test
    public void noFileShowsTheError() {
        OTAActivity screen = open(MODEL + 1, 3);
        assertTrue(EarRun.waitAdvancing(() -> shown(screen, R.id.error_update_layout)));
        assertEquals("file download error.", ((TextView) screen.findViewById(R.id.ota_info5)).getText().toString());
    }

    /**
     * A firmware-update-only earphone (vendor 0x5241, in the catalogue) heard by the scan opens its
     * version screen, which reads the earphone's version, finds the newer firmware and downloads it.
     */
    @Test
    public void updateOnlyEarphoneFromTheScan() {
        EarRun.phone();
        EarRun.guest();
        standin.earphone.StandinEarphone earphone = standin.earphone.StandinEarphones.add(
                new standin.earphone.StandinEarphone(EarRun.BLE, "QCY-T13"));
        earphone.advertisement.put(0x521c, new byte[]{0x52, 0x41, 0, 0, 0, 80, 90, 70, 0, 0, 0,
                0x11, 0x00, 0x22, 0x55, 0x44, 0x33, 0, 0, 0, 0, 0, 0, 0});
        earphone.characters.put(java.util.UUID.fromString("00000007-0000-1000-8000-00805f9b34fb"), new byte[]{1, 0, 0});
        DeviceVersionOnlyActivity screen = EarRun.next(EarRun.tapInScan(earphone));
        TextView last = screen.findViewById(R.id.last_version_textview);
        assertTrue(EarRun.waitAdvancing(() -> last.isShown() && last.getText().toString().contains("1.0.1")));
        // The update downloads the file; its JieLi BLE upgrade is not run here (blank UUIDs in JLDeviceImpl).
        screen.findViewById(R.id.check_update_btn).performClick();
        TextView percent = screen.findViewById(R.id.updateing_persent);
        assertTrue(EarRun.waitFor(() -> "100".contentEquals(percent.getText())));
    }
}
