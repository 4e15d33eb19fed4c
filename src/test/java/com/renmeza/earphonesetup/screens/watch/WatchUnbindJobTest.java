package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvirio.bluetooth.core.EABleManager;
import com.evvirio.bluetooth.enumeration.EABleConnectState;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.DevicesListActivity;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job 19: the bound watch listed under my devices is deleted: unbound on the watch, forgotten by the app, gone from the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchUnbindJobTest {

    @After
    public void close() {
        WatchRun.closeAll();
    }

    @Test
    public void deletedWatchIsUnboundAndLeavesTheList() {
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S4, "C0:FF:EE:00:04:06");
        DevicesListActivity devices = WatchRun.launch(DevicesListActivity.class);
        RecyclerView list = devices.findViewById(R.id.recycler_view);
        assertEquals("Watch S4", ((TextView) WatchRun.row(list, 0).findViewById(R.id.device_name)).getText().toString());

        WatchRun.row(list, 0).findViewById(R.id.delete_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        assertTrue(WatchRun.waitFor(() -> list.getAdapter().getItemCount() == 0));
        WatchRun.advance(9000); // past the pairing screen's 8 s retry: that screen is gone since the bind

        assertEquals(EABleConnectState.STATE_DISCONNECT, EABleManager.getInstance().getDeviceConnectState());
        assertNull(QCYWatchManager.getInstance().getCurWatchBean());
        assertNull(LitePal.where("mac = ?", "C0:FF:EE:00:04:06").findFirst(QCYWatchBean.class));
    }
}
