package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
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

import server.StandinServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * QcWear watches: a market face opens on its page; a face picked from its category's list
 * is downloaded from the server and sent to the watch to its end; My faces lists it after the
 * market's faces the watch holds, and deletes it; a full watch offers its faces to replace, and holds the face sent
 * in place of the one picked; a face whose file the server lacks is reported as failed.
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
        WearWatch.INSTANCE.put("WatchFaceParams", new WatchFaceParams(0, 0, 3)); // room for three market faces
        WearWatch.INSTANCE.put("WatchFaceInfo", Arrays.asList(new WatchFace("2", "", 4), new WatchFace("3", "", 4))); // holding two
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

        // My faces: the market's faces the watch holds, the one sent among them, then the face the user sent; deleting
        // Sport red from the watch and the sent face from the user's
        market.findViewById(R.id.right_tv).performClick();
        DialLocationActivity mine = WatchRun.next(market);
        RecyclerView mineList = mine.findViewById(R.id.dial_recyclerview);
        assertTrue(WatchRun.waitFor(() -> mineList.getAdapter().getItemCount() == 6)); // header, three faces, header, face
        assertEquals("Sport blue Sport red Sport green Sport blue", name(mineList, 1) + " " + name(mineList, 2) + " " + name(mineList, 3) + " " + name(mineList, 5));
        mine.findViewById(R.id.right_tv).performClick();
        WatchRun.row(mineList, 2).performClick();
        WatchRun.row(mineList, 5).performClick();
        mine.findViewById(R.id.delete_button).performClick();
        assertTrue(WatchRun.waitFor(() -> mineList.getAdapter().getItemCount() == 4)); // header, two faces, header

        // a full watch (Sport blue, Sport green): the picker offers the watch's faces; Sport red replaces Sport green
        WearWatch.INSTANCE.put("WatchFaceParams", new WatchFaceParams(0, 0, 2));
        WatchRun.row(grid, 2).performClick();
        DialInfoActivity again = WatchRun.next(market);
        again.onSyncDialAction(again.findViewById(R.id.sync_layout));
        assertTrue(WatchRun.waitFor(() -> again.getWindow().getDecorView().findViewById(R.id.content_recyclerview) != null));
        RecyclerView picker = again.getWindow().getDecorView().findViewById(R.id.content_recyclerview);
        assertTrue(WatchRun.waitFor(() -> picker.getAdapter().getItemCount() == 2));
        assertEquals("Sport green", ((TextView) WatchRun.row(picker, 1).findViewById(R.id.dial1_textview)).getText().toString());
        WatchRun.row(picker, 1).performClick();
        again.getWindow().getDecorView().findViewById(R.id.ok_btn).performClick();
        TextView sync = again.findViewById(R.id.sync_btn);
        assertTrue(WatchRun.waitFor(sync::isEnabled));

        // the watch now holds Sport blue and Sport red
        market.findViewById(R.id.right_tv).performClick();
        DialLocationActivity after = WatchRun.next(market);
        RecyclerView afterList = after.findViewById(R.id.dial_recyclerview);
        assertTrue(WatchRun.waitFor(() -> afterList.getAdapter().getItemCount() == 5)); // header, two faces, header, face
        assertEquals("Sport blue Sport red", name(afterList, 1) + " " + name(afterList, 2));
    }

    /** QcWear watches: a face whose file the server no longer has fails, and the screen says so and lets the user try again. */
    @Test
    public void faceTheServerCannotServeIsReportedAsFailed() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true); // QcWear watches connect only with Bluetooth on
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S9, "C0:FF:EE:00:09:33");
        String gone = "{\"id\":9,\"name\":\"Sport gone\",\"desc\":\"\",\"modelName\":\"\",\"preview\":\"\",\"sortPage\":9,\"url\":\"" + StandinServer.start().baseUrl() + "u/files/watch_face_sport_gone.bin\"}";
        DialInfoActivity face = WatchRun.launch(new Intent(MyApplication.getContext(), DialInfoActivity.class).putExtra("itemJson", gone).putExtra("faceItems", "[" + gone + "]"));
        face.onSyncDialAction(face.findViewById(R.id.sync_layout));
        assertTrue(WatchRun.waitFor(() -> face.getString(R.string.set_dial_face_fail).equals(WatchRun.lastToast())));
        assertTrue(face.findViewById(R.id.sync_btn).isEnabled());
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) WatchRun.row(list, position).findViewById(R.id.item_textview)).getText().toString();
    }
}
