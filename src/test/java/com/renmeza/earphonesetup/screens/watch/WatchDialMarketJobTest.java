package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quataza.protocol.apiimpl.rtt.component.WearWatch;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.dial.DialInfoActivity;
import com.renmeza.earphonesetup.v3ui.activity.dial.DialMarketActivity;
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

/** Job 32 (QcWear watches): a face picked in the market is downloaded from the server and sent to the watch to its end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchDialMarketJobTest {

    @After
    public void close() {
        WatchRun.closeAll();
    }

    @Test
    public void marketFaceIsDownloadedAndSentToTheWatch() throws IOException {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true); // QcWear watches connect only with Bluetooth on
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S9, "C0:FF:EE:00:09:32");
        DialMarketActivity market = WatchRun.tap(WatchRun.settingsPage(), R.id.face_layout);
        RecyclerView grid = market.findViewById(R.id.dial_recyclerview);
        assertTrue(WatchRun.waitFor(() -> grid.getAdapter().getItemCount() == 2)); // header, face
        WatchRun.row(grid, 1).performClick();
        DialInfoActivity face = WatchRun.next(market);
        assertEquals("Sport blue", ((TextView) face.findViewById(R.id.title)).getText().toString());

        face.onSyncDialAction(face.findViewById(R.id.sync_layout));
        assertTrue(WatchRun.waitFor(() -> WearWatch.INSTANCE.get("WatchFace") != null));
        byte[] served = Files.readAllBytes(Paths.get(System.getProperty("app.server.data", "stubs/server/data"), "files", "watch_face_sport_blue.bin"));
        assertArrayEquals(served, Files.readAllBytes(((File) WearWatch.INSTANCE.get("WatchFace")).toPath()));
        TextView button = face.findViewById(R.id.sync_btn);
        assertTrue(WatchRun.waitFor(button::isEnabled));
        assertEquals(face.getString(R.string.set_watch_face), button.getText().toString());
    }
}
