package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quataza.protocol.api.component.watchface.WatchFace;
import com.quataza.protocol.api.component.watchface.WatchFaceParams;
import com.quataza.protocol.apiimpl.rtt.component.WearWatch;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.dial.DialInfoActivity;
import com.renmeza.earphonesetup.v3ui.activity.dial.DialLocationActivity;
import com.renmeza.earphonesetup.v3ui.activity.dial.DialMarketActivity;
import com.renmeza.earphonesetup.v3ui.activity.dial.DialOnLineListActivity;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Job 32 (QcWear watches): a market face opens on its page; a face picked from its category's list
 * is downloaded from the server and sent to the watch to its end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchDialMarketJobTest {

    @After
    public void close() {
        WatchRun.closeAll();
        WearWatch.INSTANCE.clear();
    }

    /** The first list in the view tree (the category screen builds its grid in code, without an id). */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void marketFaceIsDownloadedAndSentToTheWatch() throws IOException {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true); // QcWear watches connect only with Bluetooth on
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S9, "C0:FF:EE:00:09:32");
        AppRun.signedIn("faces@example.com", "secret123"); // the faces sent are kept as the user's
        DialMarketActivity market = WatchRun.tap(WatchRun.settingsPage(), R.id.face_layout);
        RecyclerView grid = market.findViewById(R.id.dial_recyclerview);
        assertTrue(WatchRun.waitFor(() -> grid.getAdapter().getItemCount() == 4)); // header, three faces
        WatchRun.row(grid, 1).performClick();
        DialInfoActivity shown = WatchRun.next(market);
        assertEquals("Sport blue", ((TextView) shown.findViewById(R.id.title)).getText().toString());

        // the category's own list, from its header
        WatchRun.row(grid, 0).performClick();
        DialOnLineListActivity category = WatchRun.next(market);
        RecyclerView faces = list(category.findViewById(android.R.id.content));
        assertTrue(WatchRun.waitFor(() -> faces.getAdapter().getItemCount() == 3));
        WatchRun.row(faces, 0).performClick();
        DialInfoActivity face = WatchRun.next(category);
        assertEquals("Sport blue", ((TextView) face.findViewById(R.id.title)).getText().toString());

        face.onSyncDialAction(face.findViewById(R.id.sync_layout));
        assertTrue(WatchRun.waitFor(() -> WearWatch.INSTANCE.get("WatchFace") != null));
        byte[] served = Files.readAllBytes(Paths.get(System.getProperty("app.server.data", "stubs/server/data"), "files", "watch_face_sport_blue.bin"));
        assertArrayEquals(served, Files.readAllBytes(((File) WearWatch.INSTANCE.get("WatchFace")).toPath()));
        TextView button = face.findViewById(R.id.sync_btn);
        assertTrue(WatchRun.waitFor(button::isEnabled));
        assertEquals(face.getString(R.string.set_watch_face), button.getText().toString());

        // the sent face is listed in My faces, and deleted there
        market.findViewById(R.id.right_tv).performClick();
        DialLocationActivity mine = WatchRun.next(market);
        RecyclerView mineList = mine.findViewById(R.id.dial_recyclerview);
        WatchRun.waitFor(() -> mineList.getAdapter().getItemCount() == 1); System.out.println("DEBUGX " + ((com.renmeza.earphonesetup.v3ui.adapter.WatchDialLocationAdapter) mineList.getAdapter()).getJsonArray() + " " + WatchRun.lastToast());
        assertTrue(WatchRun.waitFor(() -> mineList.getAdapter().getItemCount() == 1));
        assertEquals("Sport blue", ((TextView) WatchRun.row(mineList, 0).findViewById(R.id.item_textview)).getText().toString());
        mine.findViewById(R.id.right_tv).performClick();
        WatchRun.row(mineList, 0).performClick();
        mine.findViewById(R.id.delete_button).performClick();
        assertTrue(WatchRun.waitFor(() -> mineList.getAdapter().getItemCount() == 0));
    }

    @Test
    public void fullWatchOffersItsOwnFacesToReplace() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        WearWatch.INSTANCE.put("WatchFaceParams", new WatchFaceParams(0, 0, 2));
        WearWatch.INSTANCE.put("WatchFaceInfo", Arrays.asList(new WatchFace("2", "", 4), new WatchFace("3", "", 5)));
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S9, "C0:FF:EE:00:09:33");
        AppRun.signedIn("full@example.com", "secret123");
        DialMarketActivity market = WatchRun.tap(WatchRun.settingsPage(), R.id.face_layout);
        RecyclerView grid = market.findViewById(R.id.dial_recyclerview);
        assertTrue(WatchRun.waitFor(() -> grid.getAdapter().getItemCount() == 4));
        WatchRun.row(grid, 1).performClick();
        DialInfoActivity face = WatchRun.next(market);
        face.onSyncDialAction(face.findViewById(R.id.sync_layout));
        WatchRun.idle();
        RecyclerView picker = face.getWindow().getDecorView().findViewById(R.id.content_recyclerview);
        assertTrue(WatchRun.waitFor(() -> picker.getAdapter().getItemCount() == 2));
    }
}
