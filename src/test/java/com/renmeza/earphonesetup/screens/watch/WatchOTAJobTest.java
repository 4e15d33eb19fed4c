package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.evvirio.bluetooth.core.EABleManager;
import com.evvirio.bluetooth.model.EABleOta;
import com.renmeza.base.MyApplication;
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

import java.util.List;

/** Job 31 (EA watches): the newer firmware the server offers is downloaded and sent to the watch to its end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchOTAJobTest {

    @After
    public void close() {
        WatchRun.closeAll();
    }

    @Test
    public void offeredFirmwareIsSentToTheWatchToItsEnd() {
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S4, "C0:FF:EE:00:04:04");
        WatchSetting2Fragment page = WatchRun.settingsPage();
        WatchOTAActivity ota = WatchRun.tap(page, R.id.layout_upgrade);
        View update = ota.findViewById(R.id.update_btn);
        assertTrue(WatchRun.waitFor(update::isShown));

        update.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick(); // the careful-tip dialog
        View done = ota.findViewById(R.id.success_update_layout);
        WatchRun.advance(3000);
        assertTrue(WatchRun.waitFor(done::isShown));
        @SuppressWarnings("unchecked")
        List<EABleOta> sent = (List<EABleOta>) EABleManager.getInstance().getSetting("Ota");
        assertEquals("9.9.9", sent.get(0).getVersion());
    }
}
