package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.v3ui.activity.UserInfoV3Activity;
import com.renmeza.earphonesetup.v3ui.activity.bind.PairReadyActivity;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 18: a watch found by the scan screen (an EA or a JL one) is bound, stored and the profile screen follows. */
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

        QCYWatchBean stored = LitePal.where("mac = ?", "C0:FF:EE:00:04:01").findFirst(QCYWatchBean.class);
        assertNotNull(stored);
        assertEquals(BindWatchManager.MODEL_ID_S4, stored.getModelId());
        assertEquals("Watch S4", stored.getDeviceName());
        assertEquals(UserInfoV3Activity.class.getName(),
                shadowOf(pair).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void jlWatchPairingMovesOn() {
        PairReadyActivity pair = WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S3, "C0:FF:EE:00:03:09");
        WatchRun.idle();

        assertNotNull(LitePal.where("mac = ?", "C0:FF:EE:00:03:09").findFirst(QCYWatchBean.class));
        assertEquals(UserInfoV3Activity.class.getName(),
                shadowOf(pair).getNextStartedActivity().getComponent().getClassName());
    }
}
