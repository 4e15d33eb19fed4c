package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.renmeza.base.MyApplication;
import com.renmeza.base.ShareWebActivity;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.bind.PairFailActivity;
import com.renmeza.earphonesetup.v3ui.activity.bind.PairReadyActivity;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import server.StandinServer;

/**
 * A watch found by the scan screen (an EA or a JL one) is bound and stored; the profile screen follows and
 * closes the bind screens; the bind steps show the catalogue's texts for the model, and a failed pairing offers the
 * catalogue's help page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchBindJobTest {

    @After
    public void close() {
        WatchRun.closeAll();
    }

    @Test
    public void scannedWatchIsBoundAndStored() {
        PairReadyActivity pair = WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S4, "C0:FF:EE:00:04:01");
        WatchRun.idle();
        assertEquals("Tap the tick on the Watch S4", ((TextView) pair.findViewById(R.id.ready_tip1)).getText().toString());

        QCYWatchBean stored = LitePal.where("mac = ?", "C0:FF:EE:00:04:01").findFirst(QCYWatchBean.class);
        assertNotNull(stored);
        assertEquals(BindWatchManager.MODEL_ID_S4, stored.getModelId());
        assertEquals("Watch S4", stored.getDeviceName());
        assertTrue(pair.isDestroyed()); // the profile screen followed; left for later, it closed the bind screens

        // The screen a failed pairing opens.
        PairFailActivity fail = WatchRun.launch(new Intent(pair, PairFailActivity.class).putExtra("model_id", BindWatchManager.MODEL_ID_S4));
        TextView help = fail.findViewById(R.id.pair_fail_msg_tv);
        assertTrue(WatchRun.waitFor(() -> help.getText() instanceof Spanned));
        assertEquals("The Watch S4 did not pair", ((TextView) fail.findViewById(R.id.pair_fail_title_tv)).getText().toString());
        for (ClickableSpan link : ((Spanned) help.getText()).getSpans(0, help.length(), ClickableSpan.class)) {
            if (!(link instanceof URLSpan)) {
                link.onClick(help);
            }
        }
        Intent page = shadowOf(fail).getNextStartedActivity();
        assertEquals(ShareWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(StandinServer.start().baseUrl() + "web/watch_fail", page.getStringExtra("KEY"));
    }

    @Test
    public void jlWatchPairingMovesOn() {
        PairReadyActivity pair = WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S3, "C0:FF:EE:00:03:09");
        WatchRun.idle();

        assertNotNull(LitePal.where("mac = ?", "C0:FF:EE:00:03:09").findFirst(QCYWatchBean.class));
        assertTrue(pair.isDestroyed());
    }

    @Test
    public void pairingScreenClosedBeforeTheEndFailsNothingLater() {
        TestScheduler clock = new TestScheduler(); // the pairing screen's one-second ticker
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            WatchRun.agreed();
            BindWatchManager.getInstance().setBindingWatchProduct(null);
            PairReadyActivity pair = WatchRun.launch(PairReadyActivity.class);
            pair.finish(); // closed by the system, not by back, success or failure
            WatchRun.idle();
            assertTrue(pair.isDestroyed());

            clock.advanceTimeBy(31, TimeUnit.SECONDS);
            WatchRun.idle();
            assertNull(shadowOf(pair).getNextStartedActivity()); // no fail screen from the closed one
        } finally {
            RxJavaPlugins.reset();
        }
    }
}
