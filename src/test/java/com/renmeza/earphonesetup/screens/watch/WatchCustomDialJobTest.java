/*
 * Sends two custom faces to an EA watch through the dial market: the custom entry opens the face
 * editor, where each send picks a gallery picture, runs it through the crop screen and taps sync.
 * The first send uses the pager's first style, the second the pointer style on its second page.
 * Each send is recognised by EABleManager recording a new Ota setting, a list whose first item is
 * a user face file, and ends when the sync button is enabled again.
 */
package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.evvirio.bluetooth.core.EABleManager;
import com.evvirio.bluetooth.model.EABleOta;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.dial.CustomDialInfoActivity;
import com.renmeza.earphonesetup.v3ui.activity.dial.DialMarketActivity;
import com.renmeza.earphonesetup.v3ui.fragment.setting2.WatchSetting2Fragment;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/** EA watches: custom faces made from a bundled style (text, then pointer) and a gallery picture are built and sent to the watch to its end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchCustomDialJobTest {

    @After
    public void close() {
        WatchRun.closeAll();
    }

    /**
     * Writes an 800×600 PNG of one solid colour into the screen's cache dir as the gallery pick;
     * an IOException is rethrown unchecked so the test fails at once.
     */
    private static File picture(Activity activity) {
        File file = new File(activity.getCacheDir(), "holiday.png");
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    @Test
    public void customFaceIsSentToTheWatchToItsEnd() {
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S4, "C0:FF:EE:00:04:05");
        WatchSetting2Fragment page = WatchRun.settingsPage();
        DialMarketActivity market = WatchRun.tap(page, R.id.face_layout);
        RecyclerView grid = market.findViewById(R.id.dial_recyclerview);
        assertTrue(WatchRun.waitFor(() -> grid.getAdapter().getItemCount() == 5)); // header, three faces, custom entry
        // Row 4 is the last of the five rows, the custom entry.
        WatchRun.row(grid, 4).performClick();
        CustomDialInfoActivity custom = WatchRun.next(market);
        androidx.viewpager.widget.ViewPager styles = custom.findViewById(R.id.display_viewpager);
        assertTrue(WatchRun.waitFor(() -> styles.getAdapter() != null)); // the bundled styles' previews are drawn

        // null as the earlier Ota setting: the wait in sendWithPicture then passes as soon as any
        // list is recorded.
        sendWithPicture(custom, null);
        // then a pointer style: its hands and frame are the bundled art
        styles.setCurrentItem(1);
        assertEquals(1, styles.getCurrentItem());
        // Passes the first send's list, and the wait compares references, so only a newly recorded
        // list counts.
        sendWithPicture(custom, EABleManager.getInstance().getSetting("Ota"));
    }

    private static void sendWithPicture(CustomDialInfoActivity custom, Object sentBefore) {
        // a picture from the gallery, cropped to the watch's size, becomes the face's background
        custom.findViewById(R.id.image_select_layout).performClick();
        // getNextStartedActivity takes the gallery intent off the queue; the pick's result is the
        // PNG's file URI.
        Intent pick = shadowOf(custom).getNextStartedActivity();
        shadowOf(custom).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(custom))));
        // peek leaves the crop intent queued, so WatchRun.next can still open the crop screen from
        // it, and the intent is kept to route the crop's result back to the editor.
        Intent cropIntent = shadowOf(custom).peekNextStartedActivity();
        Activity crop = WatchRun.next(custom);
        shadowOf(custom).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        WatchRun.idle();

        custom.findViewById(R.id.sync_layout).performClick();
        assertTrue(WatchRun.waitFor(() -> EABleManager.getInstance().getSetting("Ota") != sentBefore));
        @SuppressWarnings("unchecked")
        List<EABleOta> sent = (List<EABleOta>) EABleManager.getInstance().getSetting("Ota");
        assertEquals(EABleOta.OtaType.user_wf, sent.get(0).getOtaType());
        assertTrue(new File(sent.get(0).getFilePath()).length() > 0);
        // The sync button enabled again is the sign this test takes for the end of the transfer.
        assertTrue(WatchRun.waitFor(() -> custom.findViewById(R.id.sync_layout).isEnabled()));
    }
}
