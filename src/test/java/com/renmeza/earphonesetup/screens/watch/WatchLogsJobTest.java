package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import com.quataza.protocol.apiimpl.rtt.component.WearWatch;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.v3ui.listener.MultiCallBack;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.watchmodel.QcWearWatchManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * On QcWear watches (nothing in the tree calls it from a screen): the watch's log package is
 * downloaded with progress to the end and handed to the share chooser as a FileProvider URI that
 * reads back the watch's bytes (asked from the watch settings screen's context, as shareZipFile needs a screen).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WatchLogsJobTest {

    @After
    public void close() {
        WatchRun.closeAll();
    }

    private static byte[] logPackage() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("watch.log"));
            zip.write("12-15 03:00 boot\n12-15 03:01 ble link up\n".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    @Test
    public void watchLogIsDownloadedAndShared() throws IOException {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true); // QcWear watches connect only then
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S9, "C0:FF:EE:00:09:55");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ProviderInfo provider = new ProviderInfo(); // the FileProvider the manifest declares, started as the system does
        provider.authority = app.getPackageName() + ".provider";
        provider.grantUriPermissions = true;
        Robolectric.buildContentProvider(FileProvider.class).create(provider);
        byte[] log = logPackage();
        WearWatch.INSTANCE.put("download/downloadBetaLogFiles", log);

        int[] done = new int[2]; // last progress, successes
        // shareZipFile starts the chooser in the caller's task, so the caller is a screen: the watch settings
        android.app.Activity screen = WatchRun.settingsPage().requireActivity();
        QcWearWatchManager.getInstance().downloadBetaLogFiles2(screen, new MultiCallBack() {
            @Override
            public boolean onPrepare() {
                return true;
            }

            @Override
            public void onSuccess() {
                done[1]++;
            }

            @Override
            public void onFail(int errorCode) {
                done[1] = -errorCode;
            }

            @Override
            public void onProgress(int progress, int total) {
                done[0] = progress;
            }
        });
        assertTrue(WatchRun.waitFor(() -> done[1] != 0));
        assertEquals(1, done[1]);
        assertEquals(log.length, done[0]);

        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/zip", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
        try (Cursor file = app.getContentResolver().query(uri, null, null, null, null)) { // what the receiving app sees
            assertTrue(file.moveToFirst());
            assertEquals(log.length, file.getLong(file.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
        File shared = new File(app.getCacheDir(), uri.getPath().replaceFirst("^/cache/", ""));
        assertArrayEquals(log, Files.readAllBytes(shared.toPath()));
    }
}
