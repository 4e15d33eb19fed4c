/*
 * Binds an EA S4 watch, opens its settings page and taps Find watch twice: while connected,
 * EABleManager records a SearchWatch setting of true; after disconnectPeripheral, the same tap
 * shows the disconnected toast instead.
 */
package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertEquals;

import com.evvirio.bluetooth.core.EABleManager;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.fragment.setting2.WatchSetting2Fragment;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Find watch from the watch settings page reaches the watch; with the watch lost, the page says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchFindJobTest {

    @After
    public void close() {
        WatchRun.closeAll();
    }

    @Test
    public void findWatchReachesTheWatchAndALostWatchIsReported() {
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S4, "C0:FF:EE:00:04:02");
        WatchSetting2Fragment page = WatchRun.settingsPage();

        WatchRun.tap(page, R.id.tv_find_watch);
        // Boolean.TRUE is compared, so a missing setting (null) fails this check too.
        assertEquals(Boolean.TRUE, EABleManager.getInstance().getSetting("SearchWatch"));

        // The page stays open; only the link is dropped, so the second tap takes the lost-watch
        // branch.
        EABleManager.getInstance().disconnectPeripheral();
        WatchRun.tap(page, R.id.tv_find_watch);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.v2_history_disconnect),
                WatchRun.lastToast());
    }
}
