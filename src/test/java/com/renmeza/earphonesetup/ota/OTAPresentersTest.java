/*
 * Builds each OTA presenter against a StandinEarphone registered under a BLE address and given a
 * classic address. A Devicebind names both addresses, and the classic device is bonded and
 * connected on an enabled adapter. The Recorder listener counts finishes and errors and keeps the
 * last and highest progress. Each test reads those fields after letting main-looper tasks and
 * background threads run through settle, idleFor or the polling waitFor. Success tests pass a
 * zero-filled temp firmware file. Error tests pass a path that does not exist, a zero-byte file,
 * or call dropLink on the earphone partway through. The T5 tests serve the earbud over a
 * Robolectric RFCOMM socket and check the exact bytes flashed to each side.
 */
package com.renmeza.earphonesetup.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.ota.actsota.ActsOtaPresenter;
import com.renmeza.earphonesetup.ota.airoha.AirohaPresenter;
import com.renmeza.earphonesetup.ota.besota.BESOtaPresenter;
import com.renmeza.earphonesetup.ota.fota.FOtaPresenter;
import com.renmeza.earphonesetup.ota.jlcommon.JLSDKCommonPresenter;
import com.renmeza.earphonesetup.ota.jldevice.JLOTAPresenter;
import com.renmeza.earphonesetup.ota.qcc.QCCOTAPresenter;
import com.renmeza.earphonesetup.ota.qcc.QCCOTAPresenterT11s;
import com.renmeza.earphonesetup.ota.rtk.RTKOTAPresenter;
import com.renmeza.earphonesetup.ota.rtk.RTKOTAPresenter3000;
import com.renmeza.earphonesetup.ota.t5.T5OTAPresenter;
import com.renmeza.earphonesetup.ota.wq.WQPresenterNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.UUID;

import standin.earphone.StandinEarphone;
import standin.earphone.StandinEarphones;
import standin.earphone.T5Rfcomm;

/**
 * The app is MyApplication after the user agreed on a first run (AppRun.agreed: FirstStartActivityV2
 * runs initSDK, which also prepares the Qualcomm repositories). Each OTA presenter made as
 * OTAActivity makes it for its OTAType takes a firmware file to success with progress; a missing
 * or empty file, or a lost link, ends in its error path where the presenter has one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OTAPresentersTest.ConnectedAdapterShadow.class)
public class OTAPresentersTest {
    /**
     * The Devicebind below uses this classic address as both its mac and its otherMac.
     */
    private static final String CLASSIC = "00:11:22:33:44:55";
    private static final String BLE = "00:11:22:33:44:56";
    /**
     * This path is used as a firmware file that does not exist.
     */
    private static final String MISSING = "/nonexistent.bin";

    /** The adapter reports a connected classic link, as with the earphone paired and in use. */
    @Implements(BluetoothAdapter.class)
    public static class ConnectedAdapterShadow extends ShadowBluetoothAdapter {
        /**
         * Each test's adapter reports itself connected, so a presenter that checks the connection
         * state finds a live link.
         */
        @Implementation
        protected int getConnectionState() {
            return BluetoothAdapter.STATE_CONNECTED;
        }
    }

    /**
     * The fields are volatile because presenters may call the listener from background threads
     * while the test thread reads them.
     */
    static class Recorder implements OTAListener {
        volatile int lastProgress = -1;
        volatile int maxProgress = -1;
        volatile int finished;
        volatile int errors;
        volatile boolean sppConnected;
        volatile String lastError;

        public void onStartOTA() {}
        /**
         * maxProgress keeps the highest value reported, so a test can see progress happened even
         * when lastProgress later changes.
         */
        public void onProgressChange(int persent) { lastProgress = persent; maxProgress = Math.max(maxProgress, persent); }
        public void onFinishOTA(int resId) { finished++; }
        public void onError(int errorCode, String message) { errors++; lastError = message; }
        public void onInportantInfo(String stepInfo) {}
        public void onSPPConnected() { sppConnected = true; }
        public void onSPPConnectFail(int reasonCode) {}
    }

    /**
     * One listener serves the whole test, so errors and finishes add up across several startOta
     * calls.
     */
    private final Recorder listener = new Recorder();
    private StandinEarphone earphone;
    private Devicebind devicebind;
    private ActivityController<FragmentActivity> screen;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // The first-run agreement comes before anything else so the app is set up before
        // presenters are built.
        AppRun.agreed();
        earphone = StandinEarphones.add(new StandinEarphone(BLE, "QCY-T13"));
        earphone.classicMac = CLASSIC;
        devicebind = new Devicebind();
        devicebind.setMac(CLASSIC);
        devicebind.setOtherMac(CLASSIC);
        devicebind.setBleMac(BLE);
        // The adapter is enabled and the classic device is both connected and bonded, so
        // presenters that look among bonded devices find the earphone.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice classic = adapter.getRemoteDevice(CLASSIC);
        shadowOf(classic).setConnected(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(classic));
        // An activity is created, started and resumed to act as the screen the presenters are
        // attached to.
        screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = screen.get();
    }

    @After
    public void tearDown() {
        // The screen goes, and with it what its presenter observes in the app-wide repositories.
        screen.pause().stop().destroy();
        // Clearing the registry keeps one test's earphone from being found by the next test.
        StandinEarphones.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background threads of a presenter finish their part. */
    private static void settle() throws InterruptedException {
        // About 50 rounds of 20 ms, roughly 1 s, each idling the main looper, then one last idle
        // for anything posted by the final round.
        for (int i = 0; i < 50; i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }

    /**
     * The temp file holds size zero bytes, so firmware(0) gives an empty but existing file.
     */
    private static String firmware(int size) throws IOException {
        File file = File.createTempFile("ota", ".bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file.getPath();
    }

    /**
     * Success means exactly one finish, final progress of 100, and no error at any point in the
     * test.
     */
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
    public void besMissingOrEmptyFileIsAnError() throws Exception {
        earphone.connect();
        OTAPresenter presenter = new BESOtaPresenter(activity, listener, devicebind);
        presenter.startOta(MISSING);
        settle();
        // The same presenter is reused after the first failure, so two errors in total means each
        // bad file gave exactly one.
        presenter.startOta(firmware(0));
        settle();
        assertEquals(2, listener.errors);
    }

    @Test
    public void besLostLinkIsAnError() throws Exception {
        earphone.connect();
        OTAPresenter presenter = new BESOtaPresenter(activity, listener, devicebind);
        presenter.startOta(firmware(30000));
        // Only one main-thread task runs, so the transfer of the 30000-byte file starts but does
        // not finish before the link drops.
        shadowOf(Looper.getMainLooper()).runOneTask();
        earphone.dropLink();
        settle();
        assertEquals(1, listener.errors);
        assertEquals(0, listener.finished);
    }

    private void bluetrumAcks() {
        // The earphone is told to answer writes on the first UUID through the second, and only
        // then connects.
        earphone.acks.put(UUID.fromString("0000ff15-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000ff14-0000-1000-8000-00805f9b34fb"));
        earphone.connect();
    }

    @Test
    public void bluetrumTakesFileToSuccess() throws Exception {
        bluetrumAcks();
        OTAPresenter presenter = new FOtaPresenter(listener, activity, devicebind);
        // The main looper is idled once after construction so the presenter's setup runs before
        // the file is given.
        idle();
        presenter.startOta(firmware(3000));
        settle();
        assertSuccess();
    }

    @Test
    public void bluetrumMissingOrEmptyFileIsAnError() throws Exception {
        bluetrumAcks();
        OTAPresenter presenter = new FOtaPresenter(listener, activity, devicebind);
        idle();
        presenter.startOta(MISSING);
        settle();
        assertEquals(1, listener.errors);
        // The empty file is given to a new FOtaPresenter, unlike the other presenters, which reuse
        // the one that saw the missing file.
        new FOtaPresenter(listener, activity, devicebind).startOta(firmware(0));
        settle();
        assertEquals(2, listener.errors);
        assertEquals(0, listener.finished);
    }

    @Test
    public void bluetrumLostLinkIsAnError() throws Exception {
        bluetrumAcks();
        OTAPresenter presenter = new FOtaPresenter(listener, activity, devicebind);
        idle();
        // The link drops before startOta, so the error has to come from the transfer finding no
        // link.
        earphone.dropLink();
        presenter.startOta(firmware(3000));
        settle();
        // Advancing the main looper's clock by 4 s lets tasks posted with a delay up to then run,
        // so a delayed failure can report.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals(1, listener.errors);
    }

    @Test
    public void airohaTakesFileToSuccess() throws Exception {
        // AirohaPresenter takes no activity. settle gives it time to open its SPP link, which the
        // next assert requires.
        OTAPresenter presenter = new AirohaPresenter(listener, devicebind);
        settle();
        assertTrue(listener.sppConnected);
        presenter.startOta(firmware(5000));
        settle();
        assertSuccess();
    }

    @Test
    public void airohaMissingOrEmptyFileIsAnError() throws Exception {
        OTAPresenter presenter = new AirohaPresenter(listener, devicebind);
        settle();
        presenter.startOta(MISSING);
        settle();
        assertEquals(1, listener.errors);
        // A new presenter, settled again, takes the empty file after the first one reported the
        // missing file.
        presenter = new AirohaPresenter(listener, devicebind);
        settle();
        presenter.startOta(firmware(0));
        settle();
        assertEquals(2, listener.errors);
        assertEquals(0, listener.finished);
    }

    @Test
    public void airohaLostLinkIsAnError() throws Exception {
        OTAPresenter presenter = new AirohaPresenter(listener, devicebind);
        settle();
        presenter.startOta(firmware(500000));
        // The short sleep and two main-thread tasks let the 500000-byte transfer get under way
        // before the link drops.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();
        earphone.dropLink();
        settle();
        assertEquals(1, listener.errors);
    }

    /** OTAActivity picks the GATT presenter for vendors of the 0x0C00 family, else the SPP one. */
    @Test
    public void realtekGattTakesFileToSuccess() throws Exception {
        // setVendorID is set to match the presenter chosen for the GATT path, as the method
        // comment describes.
        devicebind.setVendorID(0x4C01);
        OTAPresenter presenter = new RTKOTAPresenter3000(activity, listener, devicebind);
        // Advancing the clock 2 s lets the presenter's delayed connect steps run before
        // sppConnected is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(listener.sppConnected);
        presenter.startOta(firmware(5000));
        settle();
        assertEquals(1, listener.finished);
        // Only progress above zero is required here, not a final 100.
        assertTrue(listener.lastProgress > 0);
    }

    @Test
    public void realtekGattMissingOrEmptyFileIsAnError() throws Exception {
        devicebind.setVendorID(0x4C01);
        OTAPresenter presenter = new RTKOTAPresenter3000(activity, listener, devicebind);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        presenter.startOta(MISSING);
        settle();
        presenter.startOta(firmware(0));
        settle();
        assertEquals(2, listener.errors);
        assertEquals(0, listener.finished);
    }

    @Test
    public void realtekSppTakesFileToSuccess() throws Exception {
        OTAPresenter presenter = new RTKOTAPresenter(activity, listener, devicebind);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(listener.sppConnected);
        presenter.startOta(firmware(5000));
        settle();
        assertEquals(1, listener.finished);
        assertTrue(listener.lastProgress > 0);
    }

    @Test
    public void realtekSppMissingOrEmptyFileIsAnError() throws Exception {
        OTAPresenter presenter = new RTKOTAPresenter(activity, listener, devicebind);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        presenter.startOta(MISSING);
        settle();
        presenter.startOta(firmware(0));
        settle();
        assertEquals(2, listener.errors);
        assertEquals(0, listener.finished);
    }

    /** OTAActivity picks the T11s presenter for vendor 0x4D17, else the plain one. */
    @Test
    public void qualcommT11sTakesFileToSuccess() throws Exception {
        // The vendor id is set to the value that selects this presenter, as the method comment
        // describes.
        devicebind.setVendorID(0x4D17);
        OTAPresenter presenter = new QCCOTAPresenterT11s(activity, listener, devicebind);
        settle();
        assertTrue(listener.sppConnected);
        presenter.startOta(firmware(5000));
        settle();
        assertEquals(1, listener.finished);
        assertTrue(listener.lastProgress > 0);
    }

    @Test
    public void qualcommTakesFileToSuccess() throws Exception {
        OTAPresenter presenter = new QCCOTAPresenter(activity, listener, devicebind);
        settle();
        assertTrue(listener.sppConnected);
        presenter.startOta(firmware(5000));
        settle();
        assertEquals(1, listener.finished);
        assertTrue(listener.lastProgress > 0);
    }

    @Test
    public void qualcommLostLinkIsAnError() throws Exception {
        OTAPresenter presenter = new QCCOTAPresenter(activity, listener, devicebind);
        settle();
        presenter.startOta(firmware(50000));
        // Five main-thread tasks let the 50000-byte transfer begin before the link drops.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        earphone.dropLink();
        settle();
        assertEquals(1, listener.errors);
        assertEquals(0, listener.finished);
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
    public void wuqiMissingOrEmptyFileIsAnError() throws Exception {
        OTAPresenter presenter = new WQPresenterNew(activity, listener, devicebind);
        settle();
        presenter.startOta(MISSING);
        settle();
        presenter.startOta(firmware(0));
        settle();
        assertEquals(2, listener.errors);
        assertEquals(0, listener.finished);
    }

    @Test
    public void wuqiLostLinkIsAnError() throws Exception {
        OTAPresenter presenter = new WQPresenterNew(activity, listener, devicebind);
        settle();
        presenter.startOta(firmware(500000));
        shadowOf(Looper.getMainLooper()).runOneTask();
        earphone.dropLink();
        settle();
        // At least one error is required, not exactly one, so this presenter may report a lost
        // link more than once.
        assertTrue(listener.errors >= 1);
    }

    @Test
    public void actionsTakesFileToSuccess() throws Exception {
        OTAPresenter presenter = new ActsOtaPresenter(listener, activity, devicebind);
        // ActsOtaPresenter needs connectSPP called, here with a null device, before sppConnected
        // is set.
        presenter.connectSPP(null);
        settle();
        assertTrue(listener.sppConnected);
        presenter.startOta(firmware(5000));
        settle();
        assertSuccess();
    }

    @Test
    public void actionsMissingOrEmptyFileIsAnError() throws Exception {
        OTAPresenter presenter = new ActsOtaPresenter(listener, activity, devicebind);
        presenter.connectSPP(null);
        settle();
        presenter.startOta(MISSING);
        settle();
        presenter.startOta(firmware(0));
        settle();
        assertEquals(2, listener.errors);
        assertEquals(0, listener.finished);
    }

    @Test
    public void actionsLostLinkIsAnError() throws Exception {
        OTAPresenter presenter = new ActsOtaPresenter(listener, activity, devicebind);
        presenter.connectSPP(null);
        settle();
        presenter.startOta(firmware(500000));
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        earphone.dropLink();
        settle();
        assertEquals(1, listener.errors);
        assertEquals(0, listener.finished);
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

    @Test
    public void jieliSdkMissingOrEmptyFileIsAnError() throws Exception {
        earphone.connect();
        OTAPresenter presenter = new JLSDKCommonPresenter(listener, devicebind);
        settle();
        presenter.startOta(MISSING);
        settle();
        presenter.startOta(firmware(0));
        settle();
        assertEquals(2, listener.errors);
        assertEquals(0, listener.finished);
    }

    @Test
    public void jieliSdkLostLinkIsAnError() throws Exception {
        earphone.connect();
        OTAPresenter presenter = new JLSDKCommonPresenter(listener, devicebind);
        settle();
        presenter.startOta(firmware(500000));
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        earphone.dropLink();
        settle();
        assertEquals(1, listener.errors);
        assertEquals(0, listener.finished);
    }

    /** A Jieli earphone whose service UUIDs the phone has not cached: the SPP link opens on the serial-port UUID. */
    @Test
    public void jieliSppLinkOpens() throws Exception {
        OTAPresenter presenter = new JLOTAPresenter(listener, devicebind);
        presenter.connectSPP(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(CLASSIC));
        // Up to three settle rounds, about 3 s, are allowed for the link to open. The loop stops
        // as soon as it does.
        for (int i = 0; i < 3 && !listener.sppConnected; i++) {
            settle();
        }
        assertTrue(listener.sppConnected);
    }

    /**
     * The T5 earbud's RFCOMM side answers on the socket Robolectric hands out for the paired
     * earphone; the presenter finds it among the bonded devices when the screen resumes.
     */
    private T5Rfcomm t5Connected(T5OTAPresenter presenter) throws Exception {
        // The earphone connects before the socket is served so that the earbud side can answer at
        // once.
        earphone.connect();
        BluetoothDevice classic = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(CLASSIC);
        // The socket is created on the serial-port UUID, and Robolectric's shadow exposes its two
        // streams so T5Rfcomm can serve the earbud side.
        ShadowBluetoothSocket socket = shadowOf(classic.createRfcommSocketToServiceRecord(
                UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")));
        T5Rfcomm earbud = T5Rfcomm.serve(earphone, socket.getOutputStreamSink(), socket.getInputStreamFeeder());
        // onResume is what makes the presenter look for the paired device. The wait result is not
        // asserted, so a link that never opens fails later.
        presenter.onResume();
        waitFor(() -> listener.sppConnected);
        return earbud;
    }

    /** A T5 data image ("PXDC" header, image signature, project and version, length) of random bytes. */
    private static String t5Image(byte[] data) throws IOException {
        File file = File.createTempFile("t5ota", ".bin");
        // The layout is 4-byte "PXDC", short 1, short 0, bytes 'I',1,0,1, then a 4-byte
        // little-endian data length: 16 bytes. For 128 KiB of data the length field is 131072 and
        // the file is 131088 bytes.
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(16).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        header.put(new byte[]{'P', 'X', 'D', 'C'}).putShort((short) 1).putShort((short) 0)
                .put(new byte[]{'I', 1, 0, 1}).putInt(data.length);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(data);
        }
        return file.getPath();
    }

    /**
     * Unlike settle, this never idles the main looper, so it only works for conditions set by
     * other threads. It gives up silently after about 10 s.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
    }

    /** A paired earbud: the image goes to the left one, the link is handed over, then to the right. */
    @Test
    public void t5TakesFileToBothEarbuds() throws Exception {
        T5OTAPresenter presenter = new T5OTAPresenter(listener, devicebind);
        T5Rfcomm earbud = t5Connected(presenter);
        // The data is 128 KiB from a seeded Random, so every run sends the same bytes.
        byte[] data = new byte[128 * 1024];
        new java.util.Random(5).nextBytes(data);
        presenter.startOta(t5Image(data));
        waitFor(() -> listener.finished + listener.errors > 0);
        assertEquals(1, listener.finished);
        assertEquals(0, listener.errors);
        assertTrue(listener.maxProgress > 0);
        // Each side's flashed bytes must equal the data exactly, without the 16-byte header.
        assertTrue(java.util.Arrays.equals(data, earbud.flashed.get("L")));
        assertTrue(java.util.Arrays.equals(data, earbud.flashed.get("R")));
        assertTrue(earbud.rebooted);
    }

    /** A code image: its 48-byte "PXAT" header (no optional data) is skipped, the bytes after it are flashed. */
    @Test
    public void t5CodeImageTakesTheBytesAfterItsHeader() throws Exception {
        T5OTAPresenter presenter = new T5OTAPresenter(listener, devicebind);
        T5Rfcomm earbud = t5Connected(presenter);
        byte[] data = new byte[4096];
        new java.util.Random(7).nextBytes(data);
        java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(48).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // "PXAT" goes at offset 0 and the data length at 4, then 'I',0 at 24, the int 0 at 36 and
        // the length again at 40. All other bytes stay zero from allocate, so the file is 48 +
        // 4096 = 4144 bytes.
        header.put(new byte[]{'P', 'X', 'A', 'T'}).putInt(data.length).position(24);
        header.put(new byte[]{'I', 0}).position(36);
        header.putInt(0).putInt(data.length);
        File file = File.createTempFile("t5code", ".bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(data);
        }
        presenter.startOta(file.getPath());
        waitFor(() -> listener.finished + listener.errors > 0);
        assertEquals(0, listener.errors);
        assertEquals(1, listener.finished);
        // Only the 4096 bytes after the 48-byte header must reach the left earbud.
        assertTrue(java.util.Arrays.equals(data, earbud.flashed.get("L")));
    }

    @Test
    public void t5LostLinkIsAnError() throws Exception {
        T5OTAPresenter presenter = new T5OTAPresenter(listener, devicebind);
        T5Rfcomm earbud = t5Connected(presenter);
        presenter.startOta(t5Image(new byte[128 * 1024]));
        // The test waits for some progress so that the link drops partway through the 128 KiB
        // image.
        waitFor(() -> listener.maxProgress > 0);
        earphone.dropLink();
        waitFor(() -> listener.finished + listener.errors > 0);
        assertEquals(1, listener.errors);
        // The lost link reports the ota_fail_lr message, and the earbud records no flashed image.
        assertEquals(activity.getString(com.renmeza.earphonesetup.R.string.ota_fail_lr), listener.lastError);
        assertEquals(0, listener.finished);
        assertTrue(earbud.flashed.isEmpty());
    }

    /** The earbud must report at least 3400 mV before anything is written. */
    @Test
    public void t5LowBatteryIsRefused() throws Exception {
        T5OTAPresenter presenter = new T5OTAPresenter(listener, devicebind);
        T5Rfcomm earbud = t5Connected(presenter);
        // 3300 mV is 100 mV below the 3400 mV needed, so the image must not be written.
        earbud.batteryMv = 3300;
        presenter.startOta(t5Image(new byte[4096]));
        waitFor(() -> listener.errors > 0);
        assertEquals(activity.getString(com.renmeza.earphonesetup.R.string.ota_lowbattery), listener.lastError);
        assertTrue(earbud.flashed.isEmpty());
    }

    /** The T5 presenter reads the image before it looks for the earphone. */
    @Test
    public void t5MissingOrEmptyFileIsAnError() throws Exception {
        OTAPresenter presenter = new T5OTAPresenter(listener, devicebind);
        // No earphone link is set up in this test, so the file errors come before any connection
        // is tried.
        presenter.startOta(MISSING);
        settle();
        assertEquals(1, listener.errors);
        // an empty image is reported as holding no image, then fails to load
        presenter.startOta(firmware(0));
        settle();
        // The count is cumulative: one error from the missing path plus two from the empty file
        // makes three.
        assertEquals(3, listener.errors);
        assertEquals(0, listener.finished);
    }
}
