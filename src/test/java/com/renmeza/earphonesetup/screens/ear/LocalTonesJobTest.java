package com.renmeza.earphonesetup.screens.ear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.ota.OTAPresentersTest;
import com.renmeza.earphonesetup.v2ui.activity.LocalMusicControlActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * Job 27 (tones kept on the earphone, panel row 106): the screen lists the earphone's tones by the
 * server's catalogue (music/earphoneMusic); in edit mode a tone is swapped for another of the
 * catalogue, and sync downloads the tones, merges them into one file, sends it through the WuQi
 * upgrade and writes the new tone list to the earphone, which the screen shows when it opens again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, shadows = OTAPresentersTest.ConnectedAdapterShadow.class)
public class LocalTonesJobTest {
    private static final int TONES = 0x3B;

    @After
    public void close() {
        EarRun.closeAll();
    }

    private static LocalMusicControlActivity open() {
        Intent intent = new Intent(EarRun.app(), LocalMusicControlActivity.class)
                .putExtra("title", "Sleep tones").putExtra("objJson", "{\"type\":106,\"name\":\"Sleep tones\"}");
        return EarRun.open(LocalMusicControlActivity.class, intent);
    }

    private static String names(View list) {
        EarRun.layOut(list);
        return EarRun.shown(list);
    }

    @Test
    public void swappedToneReachesTheEarphoneAndIsListedAgain() {
        EarRun.bound(0x4D41);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice classic = adapter.getRemoteDevice(EarRun.CLASSIC);
        shadowOf(classic).setConnected(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(classic));
        // The earphone holds tones 101 (30 s) and 102 (45 s), numbered from tone 11.
        EarRun.device().keepRecord(TONES, new byte[]{11, 101, 0, 0, 0, 30, 0, 102, 0, 0, 0, 45, 0});
        LocalMusicControlActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.list_view);
        assertTrue(EarRun.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertEquals(" | Rain | 00:30 | Waves | 00:45", names(list));

        screen.findViewById(R.id.right_img2).performClick();
        EarRun.layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        EarRun.idle();
        RecyclerView offered = screen.getWindow().getDecorView().findViewById(R.id.content_recyclerview);
        assertNotNull(offered);
        EarRun.layOut(offered);
        assertEquals(1, offered.getAdapter().getItemCount());
        offered.findViewHolderForAdapterPosition(0).itemView.performClick();
        EarRun.idle();
        screen.findViewById(R.id.sync_btn).performClick();
        assertTrue(EarRun.waitAdvancing(() -> EarRun.device().firmware != null
                && EarRun.device().settings.get(TONES)[1] == 103));
        assertArrayEquals(new byte[]{0, 103, 0, 0, 0, 60, 0, 102, 0, 0, 0, 45, 0}, EarRun.device().settings.get(TONES));
        EarRun.close(screen);

        LocalMusicControlActivity again = open();
        RecyclerView listed = again.findViewById(R.id.list_view);
        assertTrue(EarRun.waitFor(() -> listed.getAdapter().getItemCount() == 2));
        assertEquals(" | Forest | 01:00 | Waves | 00:45", names(listed));
    }
}
