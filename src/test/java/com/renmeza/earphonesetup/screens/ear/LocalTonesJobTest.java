/*
 * Drives the tone screen end to end on a bound model-19800 earphone whose classic address the
 * adapter reports as bonded and connected. The earphone starts with two tones in record 0x3B. The
 * key-function page's "Sleep tones" row opens the screen, and the test checks its listing. In edit
 * mode it swaps the first tone for the one the picker offers and syncs. It then checks both the
 * earphone's new record and the listing of a reopened screen.
 */
package com.renmeza.earphonesetup.screens.ear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.ota.OTAPresentersTest;
import com.renmeza.earphonesetup.v2ui.activity.LocalMusicControlActivity;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;
import com.renmeza.earphonesetup.v2ui.fragment.BTNFunctionInfoFragment;
import com.renmeza.earphonesetup.v2ui.view.SingleKVItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * Tones kept on the earphone, panel row 106: the music-mode row of the key-function page
 * opens the screen, which lists the earphone's tones by the server's catalogue
 * (music/earphoneMusic); in edit mode a tone is swapped for another of the catalogue, and sync
 * downloads the tones, merges them into one file, sends it through the WuQi upgrade and writes
 * the new tone list to the earphone, which the screen shows when it opens again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, shadows = OTAPresentersTest.ConnectedAdapterShadow.class)
public class LocalTonesJobTest {
    /**
     * Record id of the tone list the earphone keeps; the test seeds it before opening and reads it
     * back after sync.
     */
    private static final int TONES = 0x3B;

    @After
    public void close() {
        EarRun.closeAll();
    }

    /**
     * Depth-first search in child order for the first SingleKVItemView whose shown text contains
     * "Sleep tones"; returns null when the tree has none.
     */
    private static SingleKVItemView row(View view) {
        if (view instanceof SingleKVItemView && EarRun.shown(view).contains("Sleep tones")) {
            return (SingleKVItemView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SingleKVItemView found = row(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The music-mode row (106) of the key-function page opens the screen. */
    private static LocalMusicControlActivity open(V2MainActivity main) {
        // Polls, laying out each key-function page again on every pass, until a page holds the
        // row. It then clicks the row and returns the screen that the click started.
        SingleKVItemView[] found = new SingleKVItemView[1];
        EarRun.waitAdvancing(() -> {
            for (Fragment page : EarRun.fragments(main)) {
                if (page instanceof BTNFunctionInfoFragment && page.getView() != null) {
                    EarRun.layOut(page.getView());
                    found[0] = row(page.getView());
                }
            }
            return found[0] != null;
        });
        found[0].performClick();
        return EarRun.started(LocalMusicControlActivity.class);
    }

    /**
     * Lays the list out first so its rows match the adapter, then returns the joined text, in the
     * form " | Rain | 00:30 | ...".
     */
    private static String names(View list) {
        EarRun.layOut(list);
        return EarRun.shown(list);
    }

    @Test
    public void swappedToneReachesTheEarphoneAndIsListedAgain() {
        EarRun.bound(19800);
        // The classic device is marked connected and set as the adapter's only bonded device
        // before the main screen opens.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice classic = adapter.getRemoteDevice(EarRun.CLASSIC);
        shadowOf(classic).setConnected(true);
        shadowOf(adapter).setBondedDevices(Collections.singleton(classic));
        // The earphone holds tones 101 (30 s) and 102 (45 s), numbered from tone 11.
        EarRun.device().keepRecord(TONES, new byte[]{11, 101, 0, 0, 0, 30, 0, 102, 0, 0, 0, 45, 0});
        V2MainActivity main = EarRun.open(V2MainActivity.class);
        LocalMusicControlActivity screen = open(main);
        RecyclerView list = screen.findViewById(R.id.list_view);
        // Tone 101 (30 s) lists as Rain, 00:30, and tone 102 (45 s) lists as Waves, 00:45.
        assertTrue(EarRun.waitFor(() -> list.getAdapter().getItemCount() == 2));
        assertEquals(" | Rain | 00:30 | Waves | 00:45", names(list));

        // Tapping right_img2 and then the first tone brings up the picker of tones to swap in.
        screen.findViewById(R.id.right_img2).performClick();
        EarRun.layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        EarRun.idle();
        // The picker is looked up from the activity window's decor view rather than from the
        // screen's content.
        RecyclerView offered = screen.getWindow().getDecorView().findViewById(R.id.content_recyclerview);
        assertNotNull(offered);
        EarRun.layOut(offered);
        // Exactly one candidate is offered, and tapping it takes the first tone's place.
        assertEquals(1, offered.getAdapter().getItemCount());
        offered.findViewHolderForAdapterPosition(0).itemView.performClick();
        EarRun.idle();
        screen.findViewById(R.id.sync_btn).performClick();
        // Waits both for the upload to have set firmware and for the second byte of the record to
        // read 103 where 101 was.
        assertTrue(EarRun.waitAdvancing(() -> EarRun.device().firmware != null
                && EarRun.device().settings.get(TONES)[1] == 103));
        // Tone 103 with 60 replaces 101 with 30, tone 102 with 45 stays, and the leading byte is
        // now 0 instead of 11.
        assertArrayEquals(new byte[]{0, 103, 0, 0, 0, 60, 0, 102, 0, 0, 0, 45, 0}, EarRun.device().settings.get(TONES));
        EarRun.close(screen);

        LocalMusicControlActivity again = open(main);
        RecyclerView listed = again.findViewById(R.id.list_view);
        assertTrue(EarRun.waitFor(() -> listed.getAdapter().getItemCount() == 2));
        // The reopened screen reads the list again: 60 s shows as Forest, 01:00, still followed by
        // Waves.
        assertEquals(" | Forest | 01:00 | Waves | 00:45", names(listed));
    }
}
