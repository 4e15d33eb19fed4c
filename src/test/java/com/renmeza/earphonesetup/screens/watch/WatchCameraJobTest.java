package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.os.Environment;

import com.quataza.protocol.api.data.Notify;
import com.quataza.protocol.api.data.NotifyType;
import com.quataza.protocol.api.device.DeviceLink;
import com.quataza.protocol.apiimpl.rtt.component.WearWatch;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v3ui.activity.camera.WatchCameraActivity;
import com.renmeza.earphonesetup.v3ui.fragment.setting2.WatchSetting2Fragment;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * QcWear watches: the camera screen opened from the watch settings takes the watch's
 * shutter: without the camera permission it says so; with it, the screen asks CameraX for a picture
 * in its DCIM/QCY folder (Robolectric has no camera, so no picture is saved); the watch leaving
 * camera mode closes the screen and the watch hears the camera state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchCameraJobTest {

    @After
    public void close() {
        WatchRun.closeAll();
    }

    private static void watchSends(NotifyType type, int value) {
        DeviceLink.INSTANCE.notify(new Notify<>(type, value));
        WatchRun.advance(500);
    }

    @Test
    public void watchShutterTakesAPictureAndTheWatchClosesTheScreen() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true); // QcWear watches connect only then
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S9, "C0:FF:EE:00:09:52");
        WatchSetting2Fragment page = WatchRun.settingsPage();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the pairing's profile screen
        WatchCameraActivity camera = WatchRun.tap(page, R.id.tv_take_photos);
        File pictures = new File(camera.getExternalFilesDir(Environment.DIRECTORY_DCIM), "QCY");

        watchSends(NotifyType.SETTING_CAMERA_TAKE, 1);
        assertEquals(camera.getString(R.string.watch_notify_tip_title), WatchRun.lastToast());
        assertFalse(pictures.exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        watchSends(NotifyType.SETTING_CAMERA_TAKE, 1);
        assertTrue(pictures.isDirectory());

        watchSends(NotifyType.SETTING_CAMERA_CONTROL, 0);
        assertTrue(camera.isFinishing());
        assertEquals(0, WearWatch.INSTANCE.get("CameraStatus"));
    }
}
