/*
 * Runs JL watch recovery end to end under Robolectric. A watch is bound through the scan screens,
 * BleCache is given a DFU address, a device is registered at that address, and the main screen is
 * launched signed in. An advert heard at the DFU address makes the main screen show a
 * ConfirmPopupView. Confirming it opens JLWatchDFUOTAActivity. The test then waits for that
 * screen's success layout and compares the bytes the device received with the image file on disk.
 */
package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;
import com.renmeza.earphonesetup.v3ui.activity.JLWatchDFUOTAActivity;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.valrevia.smable3.component.BleCache;
import com.valrevia.smable3.component.BleConnector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;

import standin.earphone.StandinEarphone;
import standin.earphone.StandinEarphones;

/**
 * JL recovery: the bound JL watch heard at its DFU address makes the device tab offer a
 * recovery; confirmed, the recovery screen gets the server's image and sends it to the watch's
 * DFU side to its end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchRecoveryJobTest {
    /**
     * Differs from the bound address (…:31) only in its last byte; BleCache, the registered device
     * and the advert must all use this same value.
     */
    private static final String DFU = "C0:FF:EE:00:03:32";

    /**
     * Also clears the registered devices, so a later test does not find this test's DFU device.
     */
    @After
    public void close() {
        WatchRun.closeAll();
        AppRun.closeAll();
        StandinEarphones.clear();
    }

    /**
     * Depth-first over the view tree, returning the first match in child order or null; it serves
     * both as the wait condition and as the lookup.
     */
    private static ConfirmPopupView popupIn(View view) {
        if (view instanceof ConfirmPopupView) {
            return (ConfirmPopupView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ConfirmPopupView found = popupIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void recoveryImageReachesTheWatchToItsEnd() throws Exception {
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S3, "C0:FF:EE:00:03:31");
        BleCache.INSTANCE.setMDfuAddress(DFU); // the DFU address the watch reports
        StandinEarphone dfuSide = StandinEarphones.add(new StandinEarphone(DFU, "QCY-watch DFU"));
        Intent signedIn = AppRun.signedIn("recovery@mail.example", "secret123");
        V2MainActivity main = WatchRun.launch(signedIn);
        // Drops the screens started at launch, so WatchRun.next(main) below returns the one the
        // confirm button opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // In its DFU mode the watch advertises "ATOLJ" and its BLE address, last byte first (company 0x5d6).
        byte[] advert = {'A', 'T', 'O', 'L', 'J', 0, 0x31, 0x03, 0x00, (byte) 0xEE, (byte) 0xFF, (byte) 0xC0};
        // advertise returns false until a scan of the app hears it, so it is retried until waitFor
        // gives up after 10 seconds.
        assertTrue(WatchRun.waitFor(() -> AppRun.advertise(DFU, "QCY-watch DFU", 0x5d6, advert)));
        assertTrue(WatchRun.waitFor(() -> popupIn(main.getWindow().getDecorView()) != null));
        popupIn(main.getWindow().getDecorView()).tv_confirm.performClick();
        JLWatchDFUOTAActivity recovery = WatchRun.next(main);

        View done = recovery.findViewById(R.id.success_update_layout);
        assertTrue(WatchRun.waitFor(done::isShown));
        // The image comes from the app.server.data folder, falling back to stubs/server/data; a
        // partial send leaves a shorter array and fails the comparison.
        assertArrayEquals(Files.readAllBytes(Paths.get(System.getProperty("app.server.data", "stubs/server/data"), "files", "watch_jl_ap_0.0.2.bin")), dfuSide.firmware);
    }
}
