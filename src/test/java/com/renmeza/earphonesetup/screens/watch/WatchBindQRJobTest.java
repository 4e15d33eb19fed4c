/*
 * Drives the QR binding path end to end under Robolectric: a scanned code goes to the QR screen,
 * which either opens the binding screen or shows an invalid-code toast. In the good case the test
 * fakes the watch's advertisement, lets the binding screen move on to the pairing screen, waits
 * for the connection and then checks the stored record. WatchRun holds the state the steps share,
 * and its closeAll runs after each test.
 */
package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.bind.BindingFromQRActivity;
import com.renmeza.earphonesetup.v3ui.activity.bind.PairReadyActivity;
import com.renmeza.earphonesetup.v3ui.activity.bind.QRcodeWatchV3Activity;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** QR: the code on the watch names its model and address; the watch heard with that address is bound and stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchBindQRJobTest {

    @After
    public void close() {
        WatchRun.closeAll();
    }

    @Test
    public void watchNamedByItsCodeIsBound() {
        WatchRun.agreed();
        QRcodeWatchV3Activity qr = WatchRun.launch(QRcodeWatchV3Activity.class);
        // The code carries the model id in hexadecimal and the address in lower case; the watch
        // below advertises the same address in upper case, and the stored record is looked up by
        // that upper-case form.
        String code = "https://scan.device.example/w?id=" + Integer.toHexString(BindWatchManager.MODEL_ID_S4)
                + "&mac=c0:ff:ee:00:04:10";
        qr.onScanResultEvent(new Result(code, null, null, BarcodeFormat.QR_CODE));
        BindingFromQRActivity binding = WatchRun.next(qr);
        // The result is not asserted; this only holds the advertisement back until the binding
        // screen has filled allWatchs.
        WatchRun.waitFor(() -> binding.allWatchs != null);

        WatchRun.advertise(BindWatchManager.MODEL_ID_S4, "C0:FF:EE:00:04:10");
        WatchRun.pause(1500); // heard on the scan thread
        // Moves WatchRun's clock on by 2000 ms, after which the binding screen is expected to have
        // started the pairing screen.
        WatchRun.advance(2000);
        PairReadyActivity pair = WatchRun.next(binding);
        // Storage is checked only after QCYWatchManager reports the connection and an idle pass
        // has run.
        assertTrue(WatchRun.waitFor(() -> QCYWatchManager.getInstance().isConnected()));
        WatchRun.idle();

        QCYWatchBean stored = LitePal.where("mac = ?", "C0:FF:EE:00:04:10").findFirst(QCYWatchBean.class);
        assertNotNull(stored);
        assertEquals(BindWatchManager.MODEL_ID_S4, stored.getModelId());
        assertNotNull(pair);
    }

    @Test
    public void otherCodeOfTheSiteIsCalledInvalid() {
        WatchRun.agreed();
        QRcodeWatchV3Activity qr = WatchRun.launch(QRcodeWatchV3Activity.class);
        // Same host, but a help path with no id parameter, so the QR screen rejects it even though
        // a mac is present.
        String code = "https://scan.device.example/help?page=faq&mac=c0:ff:ee:00:04:10";
        qr.onScanResultEvent(new Result(code, null, null, BarcodeFormat.QR_CODE));
        assertEquals(qr.getString(R.string.qr_code_is_invalid), WatchRun.lastToast());
        // No screen follows the rejected code.
        assertNull(WatchRun.next(qr));
    }
}
