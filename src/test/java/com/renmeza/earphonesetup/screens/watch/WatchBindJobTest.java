package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.v3ui.activity.bind.PairReadyActivity;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 18: a watch found by the scan screen is bound and stored; the profile screen follows and closes the bind screens. */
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
        assertTrue(pair.isDestroyed()); // the profile screen followed; left for later, it closed the bind screens
    }
}
