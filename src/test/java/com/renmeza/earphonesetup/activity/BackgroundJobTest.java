/*
 * Exercises the app's background pieces: the keep-alive guide's video link,
 * BluetoothDisplayService's foreground notification and its broadcast-driven button, WorkManager
 * scheduling from ServiceLaunchActivity with the worker and a screen-off broadcast starting the
 * service, and BootBroadcastReceiver. Every test except the boot one calls AppRun.agreed() before
 * it starts an activity or service. The boot test calls it between its two broadcasts to compare
 * the results. Started activities and services are read back from Robolectric's shadows, which
 * queue the intents instead of running them.
 */
package com.renmeza.earphonesetup.activity;

import static com.renmeza.earphonesetup.AppRun.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.BootBroadcastReceiver;
import com.renmeza.earphonesetup.CompressWorker;
import com.renmeza.earphonesetup.ServiceLaunchActivity;
import com.renmeza.earphonesetup.ui.help.CommonVideoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The keep-alive guide's how-to, the earphone status service and its notification
 * buttons, the restart after boot, by the keep-alive screen's worker and on screen-off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class BackgroundJobTest {

    @After
    public void close() {
        AppRun.closeAll();
    }

    @Test
    public void guideOpensThePhoneMakersKeepAliveVideo() {
        AppRun.agreed();
        BackgroundSettingActivityV2 guide = launch(new Intent(RuntimeEnvironment.getApplication(), BackgroundSettingActivityV2.class));
        guide.onLookStepAction(null);
        // getNextStartedActivity removes the intent from the queue as it returns it.
        Intent video = shadowOf(guide).getNextStartedActivity();
        assertEquals(CommonVideoActivity.class.getName(), video.getComponent().getClassName());
        // Robolectric's maker has no entry of its own, so the default guide is shown.
        assertEquals("Keep the app running", video.getStringExtra("Title"));
    }

    @Test
    public void statusServiceShowsItsNotificationAndItsButtonsOpenTheApp() {
        AppRun.agreed();
        ServiceController<BluetoothDisplayService> controller =
                Robolectric.buildService(BluetoothDisplayService.class).create().startCommand(0, 1);
        // startCommand has run, so the service has been put in the foreground with a notification
        // that the shadow records.
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());
        Application app = RuntimeEnvironment.getApplication();
        // setPackage makes the broadcast explicit to the app's own package, so it reaches the
        // receiver the service registered for this action.
        app.sendBroadcast(new Intent("Instructions2").setPackage(app.getPackageName()));
        AppRun.idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DescriptionActivity.class.getName(), opened.getComponent().getClassName());
        controller.destroy();
        // Destroying the service clears its static started flag, which the worker and screen-off
        // paths read.
        assertEquals(false, BluetoothDisplayService.isStarted);
    }

    private static boolean serviceStarted(Application app) {
        // Each intent read is removed from the shadow's queue, so every call sees only services
        // started since the previous call. A hit also stops the scan, leaving any later intents
        // queued.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (next.getComponent().getClassName().equals(BluetoothDisplayService.class.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void keepAliveScreenSchedulesTheWorkerAndRestartsTheServiceOnScreenOff() throws Exception {
        // A phone makes the app's providers (WorkManager's initializer) as the process starts; Robolectric on first use.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        AppRun.agreed();
        launch(new Intent(app, ServiceLaunchActivity.class));
        // Launching the keep-alive screen starts the service.
        assertTrue(serviceStarted(app));
        java.util.List<androidx.work.WorkInfo> work = androidx.work.WorkManager.getInstance(app)
                .getWorkInfosByTag(CompressWorker.class.getName()).get();
        // Exactly one work item carries the worker's class name as its tag, so the screen
        // scheduled a single worker.
        assertEquals(1, work.size());
        // The job comes due: as the system's job service does, WorkManager runs the worker, which
        // starts the service that is not running.
        ((androidx.work.impl.WorkManagerImpl) androidx.work.WorkManager.getInstance(app)).startWork(work.get(0).getId().toString());
        // The worker runs on WorkManager's executor, so the service start is polled for rather
        // than checked at once.
        assertTrue(AppRun.waitFor(() -> serviceStarted(app)));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        AppRun.idle();
        // The start seen here is a new one, since the earlier calls consumed the queued intents.
        assertTrue(serviceStarted(app));
    }

    @Test
    public void bootStartsTheStatusServiceOnlyAfterTheFirstRun() {
        Application app = RuntimeEnvironment.getApplication();
        new BootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Before the terms are agreed to, the boot broadcast starts no service at all.
        assertNull(shadowOf(app).getNextStartedService());
        AppRun.agreed();
        new BootBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(BluetoothDisplayService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
