package com.renmeza.earphonesetup.screens.ear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.ota.OTAPresentersTest;
import com.renmeza.earphonesetup.ota.VoiceOTAActivity2;
import com.renmeza.earphonesetup.v2ui.activity.TimbreListActivity;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

/**
 * Voice prompts: from the EQ page's voice entry, the list of the model's prompt packs
 * (server cuetone/findAllEarphoneCuetones); a pack chosen and confirmed is downloaded and sent to
 * the earphone by the upgrade of its chip family (the panel names Airoha), the server keeps the
 * choice, and the list then shows it in use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, shadows = OTAPresentersTest.ConnectedAdapterShadow.class)
public class VoicePromptsJobTest {
    /** The model whose panel (data/w/controlPanels.json) names its chip family. */
    private static final int MODEL = 19800;

    @After
    public void close() {
        EarRun.closeAll();
    }

    private static View row(TimbreListActivity list, int position) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        EarRun.layOut(rows);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void chosenPackReachesTheEarphoneAndIsInUse() throws Exception {
        Devicebind earphone = EarRun.bound(MODEL);
        // The earbuds' firmware version and batteries, on the characteristics the device page reads.
        EarRun.device().characters.put(java.util.UUID.fromString("00000007-0000-1000-8000-00805f9b34fb"), new byte[]{1, 2, 0});
        EarRun.device().characters.put(java.util.UUID.fromString("00000008-0000-1000-8000-00805f9b34fb"), new byte[]{80, 90, 100});
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice classic = adapter.getRemoteDevice(EarRun.CLASSIC);
        shadowOf(classic).setConnected(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(classic));
        V2MainActivity main = EarRun.open(V2MainActivity.class);
        // The earbuds come into range again while the device page is open: it reads their version.
        EarRun.device().dropLink();
        EarRun.waitFor(() -> !earphone.isBleConnected());
        for (int i = 0; i < 5 && !earphone.isBleConnected(); i++) {
            com.renmeza.earphonesetup.manager.QCYConnectManager.getInstance(EarRun.app()).connectBLE(EarRun.BLE, false);
            EarRun.waitFor(earphone::isBleConnected, 1500);
        }
        assertTrue(EarRun.waitAdvancing(() -> earphone.getOtaType() == 3 && "1.2.0".equals(earphone.getVarsionInfo())
                && earphone.getLeftBattery() > 0));
        main.findViewById(R.id.select_timbre_layout).performClick();
        TimbreListActivity list = EarRun.next(main);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue(EarRun.waitFor(() -> rows.getAdapter().getItemCount() == 2));
        assertEquals("Chinese prompts", ((TextView) row(list, 1).findViewById(R.id.item_title)).getText().toString());

        row(list, 1).findViewById(R.id.item_use_state).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        VoiceOTAActivity2 upgrade = EarRun.started(VoiceOTAActivity2.class);
        assertTrue(EarRun.waitAdvancing(upgrade::isFinishing));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/voice_prompts_zh.bin")), EarRun.device().firmware);
        int uid = com.renmeza.earphonesetup.manager.UserManager.getInstance().getUserInfo().getUserId();
        assertTrue(EarRun.waitFor(() -> server.StandinServer.start().reportsOf(uid).toString().contains("\"cuetoneItemId\":\"42\"")));
        EarRun.close(upgrade);
        TextView state = row(list, 1).findViewById(R.id.item_use_state);
        assertTrue(EarRun.waitFor(() -> !state.isEnabled()));
        assertTrue(row(list, 0).findViewById(R.id.item_use_state).isEnabled());
    }
}
