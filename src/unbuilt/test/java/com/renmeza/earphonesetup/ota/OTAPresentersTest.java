package com.renmeza.earphonesetup.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.ota.actsota.ActsOtaPresenter;
import com.renmeza.earphonesetup.ota.airoha.AirohaPresenter;
import com.renmeza.earphonesetup.ota.besota.BESOtaPresenter;
import com.renmeza.earphonesetup.ota.fota.FOtaPresenter;
import com.renmeza.earphonesetup.ota.jlcommon.JLSDKCommonPresenter;
import com.renmeza.earphonesetup.ota.qcc.QCCOTAPresenterT11s;
import com.renmeza.earphonesetup.ota.rtk.RTKOTAPresenter3000;
import com.renmeza.earphonesetup.ota.wq.WQPresenterNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.UUID;

import standin.earphone.StandinEarphone;
import standin.earphone.StandinEarphones;

/**
 * WAITING (not compiled yet: the presenters are in the knot). Each OTA presenter made as
 * OTAActivity makes it for its OTAType takes a firmware file to success with progress; a missing
 * file or a lost link ends in its error path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OTAPresentersTest.ConnectedAdapterShadow.class)
public class OTAPresentersTest {
    private static final String CLASSIC = "00:11:22:33:44:55";
    private static final String BLE = "00:11:22:33:44:56";

    /** The adapter reports a connected classic link, as with the earphone paired and in use. */
    @Implements(BluetoothAdapter.class)
    public static class ConnectedAdapterShadow extends ShadowBluetoothAdapter {
        @Implementation
        protected int getConnectionState() {
            return BluetoothAdapter.STATE_CONNECTED;
        }
    }

    static class Recorder implements OTAListener {
        int lastProgress = -1;
        int finished;
        int errors;
        boolean sppConnected;

        public void onStartOTA() {}
        public void onProgressChange(int persent) { lastProgress = persent; }
        public void onFinishOTA(int resId) { finished++; }
        public void onError(int errorCode, String message) { errors++; }
        public void onInportantInfo(String stepInfo) {}
        public void onSPPConnected() { sppConnected = true; }
        public void onSPPConnectFail(int reasonCode) {}
    }

    private final Recorder listener = new Recorder();
    private StandinEarphone earphone;
    private Devicebind devicebind;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        earphone = StandinEarphones.add(new StandinEarphone(BLE, "QCY-T13"));
        earphone.classicMac = CLASSIC;
        devicebind = new Devicebind();
        devicebind.setMac(CLASSIC);
        devicebind.setOtherMac(CLASSIC);
        devicebind.setBleMac(BLE);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice classic = adapter.getRemoteDevice(CLASSIC);
        shadowOf(classic).setConnected(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(classic));
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        StandinEarphones.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background threads of a presenter finish their part. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    private static String firmware(int size) throws IOException {
        File file = File.createTempFile("ota", ".bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file.getPath();
    }

    private void assertSuccess() {
        assertEquals(1, listener.finished);
        assertEquals(100, listener.lastProgress);
        assertEquals(0, listener.errors);
    }

    @Test
    public void besTakesFileToSuccess() throws Exception {
        earphone.connect();
        OTAPresenter presenter = new BESOtaPresenter(activity, listener, devicebind);
        presenter.startOta(firmware(3000));
        settle();
        assertSuccess();
    }

    @Test
    public void besMissingFileIsAnError() throws Exception {
        earphone.connect();
        new BESOtaPresenter(activity, listener, devicebind).startOta("/nonexistent.bin");
        settle();
        assertEquals(1, listener.errors);
    }

    @Test
    public void besLostLinkIsAnError() throws Exception {
        earphone.connect();
        OTAPresenter presenter = new BESOtaPresenter(activity, listener, devicebind);
        presenter.startOta(firmware(30000));
        shadowOf(Looper.getMainLooper()).runOneTask();
        earphone.dropLink();
        settle();
        assertEquals(1, listener.errors);
        assertEquals(0, listener.finished);
    }

    @Test
    public void bluetrumTakesFileToSuccess() throws Exception {
        earphone.acks.put(UUID.fromString("0000ff15-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ff14-0000-1000-8000-00805f9b34fb"));
        earphone.connect();
        OTAPresenter presenter = new FOtaPresenter(listener, activity, devicebind);
        idle();
        presenter.startOta(firmware(3000));
        settle();
        assertSuccess();
    }

    @Test
    public void bluetrumMissingFileIsAnError() throws Exception {
        earphone.connect();
        OTAPresenter presenter = new FOtaPresenter(listener, activity, devicebind);
        presenter.startOta("/nonexistent.bin");
        settle();
        assertEquals(1, listener.errors);
    }

    @Test
    public void airohaTakesFileToSuccess() throws Exception {
        OTAPresenter presenter = new AirohaPresenter(listener, devicebind);
        settle();
        assertTrue(listener.sppConnected);
        presenter.startOta(firmware(5000));
        settle();
        assertSuccess();
    }

    @Test
    public void airohaLostLinkIsAnError() throws Exception {
        OTAPresenter presenter = new AirohaPresenter(listener, devicebind);
        settle();
        presenter.startOta(firmware(500000));
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();
        earphone.dropLink();
        settle();
        assertEquals(1, listener.errors);
    }

    @Test
    public void realtekTakesFileToSuccess() throws Exception {
        OTAPresenter presenter = new RTKOTAPresenter3000(activity, listener, devicebind);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(listener.sppConnected);
        presenter.startOta(firmware(5000));
        settle();
        assertEquals(1, listener.finished);
    }

    @Test
    public void realtekMissingFileIsAnError() throws Exception {
        OTAPresenter presenter = new RTKOTAPresenter3000(activity, listener, devicebind);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        presenter.startOta("/nonexistent.bin");
        settle();
        assertEquals(1, listener.errors);
    }

    @Test
    public void qualcommTakesFileToSuccess() throws Exception {
        OTAPresenter presenter = new QCCOTAPresenterT11s(activity, listener, devicebind);
        settle();
        assertTrue(listener.sppConnected);
        presenter.startOta(firmware(5000));
        settle();
        assertEquals(1, listener.finished);
    }

    @Test
    public void wuqiTakesFileToSuccess() throws Exception {
        OTAPresenter presenter = new WQPresenterNew(activity, listener, devicebind);
        settle();
        assertTrue(listener.sppConnected);
        presenter.startOta(firmware(5000));
        settle();
        assertSuccess();
    }

    @Test
    public void wuqiLostLinkIsAnError() throws Exception {
        OTAPresenter presenter = new WQPresenterNew(activity, listener, devicebind);
        settle();
        presenter.startOta(firmware(500000));
        shadowOf(Looper.getMainLooper()).runOneTask();
        earphone.dropLink();
        settle();
        assertTrue(listener.errors >= 1);
    }

    @Test
    public void bluetrumLostLinkIsAnError() throws Exception {
        earphone.acks.put(UUID.fromString("0000ff15-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ff14-0000-1000-8000-00805f9b34fb"));
        earphone.connect();
        OTAPresenter presenter = new FOtaPresenter(listener, activity, devicebind);
        idle();
        earphone.dropLink();
        presenter.startOta(firmware(3000));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals(1, listener.errors);
    }

    @Test
    public void actionsTakesFileToSuccess() throws Exception {
        OTAPresenter presenter = new ActsOtaPresenter(listener, activity, devicebind);
        presenter.connectSPP(null);
        settle();
        assertTrue(listener.sppConnected);
        presenter.startOta(firmware(5000));
        settle();
        assertSuccess();
    }

    @Test
    public void actionsMissingFileIsAnError() throws Exception {
        OTAPresenter presenter = new ActsOtaPresenter(listener, activity, devicebind);
        presenter.connectSPP(null);
        settle();
        presenter.startOta("/nonexistent.bin");
        settle();
        assertEquals(1, listener.errors);
    }

    @Test
    public void jieliSdkTakesFileToSuccess() throws Exception {
        earphone.connect();
        OTAPresenter presenter = new JLSDKCommonPresenter(listener, devicebind);
        settle();
        presenter.startOta(firmware(3000));
        settle();
        assertSuccess();
    }
}
