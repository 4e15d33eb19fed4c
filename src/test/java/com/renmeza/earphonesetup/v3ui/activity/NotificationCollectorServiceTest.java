/*
 * Robolectric tests drive NotificationCollectorService with direct calls. setUp initialises
 * LitePal and the Utils helper, clears the QCYWatchManager singleton and creates the service. Each
 * test seeds the app list through APPNotificationMamager, binds a watch through QCYWatchManager,
 * and then posts notifications or fires media-session callbacks into the service. Results are read
 * back from EABleManager's pushed list and its settings, and from the shadow AudioManager for the
 * music keys. Forwarding runs off the test thread, so waitFor polls for it while draining the main
 * looper.
 */
package com.renmeza.earphonesetup.v3ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.provider.Settings;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;

import com.blankj.utilcode.util.Utils;
import com.evvirio.bluetooth.core.EABleManager;
import com.evvirio.bluetooth.model.EABleMusicRespond;
import com.evvirio.bluetooth.model.EABleNotification;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.v3ui.bean.NotificationAppBean;
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.APPNotificationMamager;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Phone notifications reach the watch: the bundled app list (res/raw/notification_apps) is seeded into
 * LitePal, and a notification posted by an app whose row is switched on goes through
 * NotificationCollectorService and QCYWatchManager to the bound (stand-in EA) watch; apps switched off,
 * and everything while the message switch is off, stay on the phone. A player's now-playing changes
 * (its media session) reach the watch too, and the watch's music keys the player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class NotificationCollectorServiceTest {

    /**
     * The address every binding test gives the watch; pushed messages are looked up by title, not
     * by this address.
     */
    private static final String WATCH_MAC = "45:41:D5:F4:FB:C0";
    private Context context;
    private NotificationCollectorService service;
    /**
     * Gives each StatusBarNotification built by post() its own id, counting up from 1 for each
     * test instance.
     */
    private int nextId = 1;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Must come before any LitePal query or save made by the helpers and the tests.
        LitePal.initialize(context);
        // blankj's Utils finds the app itself on a device; under Robolectric its first use must be on
        // the main thread (the service logs through it from its worker thread)
        Utils.init((Application) context);
        // The manager is a singleton, so a watch bound by an earlier test would otherwise still be
        // current here.
        QCYWatchManager.getInstance().clear();
        // setupService runs onCreate; post() and the music test then call this same instance
        // directly.
        service = Robolectric.setupService(NotificationCollectorService.class);
    }

    @After
    public void tearDown() {
        QCYWatchManager.getInstance().clear();
    }

    /**
     * Polls the condition for up to 10 s and throws an AssertionError naming `what` on timeout.
     * Each pass drains the main looper, so work posted there runs, and then sleeps 20 ms so worker
     * threads can progress.
     */
    private static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Draining happens before the deadline check, so one last run of queued main-thread
            // work still takes place after the time is up.
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    private void seedAppList() {
        // Seeding finishes asynchronously, so the test waits until one known row of the bundled
        // list is present before using it.
        APPNotificationMamager.initManager(context);
        waitFor("the bundled app list in LitePal",
                () -> LitePal.where("appPackage = ?", "com.whatsapp").findFirst(NotificationAppBean.class) != null);
    }

    private static void switchApp(String appPackage, boolean on) {
        // The row must already have been seeded; the assertion message is the package, so a
        // missing row names itself.
        NotificationAppBean bean = LitePal.where("appPackage = ?", appPackage).findFirst(NotificationAppBean.class);
        assertNotNull(appPackage, bean);
        // The notify flag is written back to LitePal, which is where these tests expect the
        // forwarding decision to be read from.
        bean.setNotify(on);
        bean.save();
    }

    private void bindEaWatch() {
        QCYWatchBean bean = new QCYWatchBean();
        bean.setMac(WATCH_MAC);
        bean.setModelId(BindWatchManager.MODEL_ID_S4);
        QCYWatchManager.getInstance().bindWatch(bean);
        // Binding completes through main-looper work, so the looper is drained before callers
        // assert on the connection.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void post(String appPackage, String title, String text) {
        // Channel "test" and the system info icon are enough to build the notification; only its
        // title and text are checked on the watch side.
        Notification notification = new Notification.Builder(context, "test")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(text)
                .build();
        int id = nextId++;
        // The package serves as both package and op-package, with a null tag, this process's uid
        // and user, and the current time as post time.
        StatusBarNotification sbn = new StatusBarNotification(appPackage, appPackage, id, null,
                Process.myUid(), 0, 0, notification, Process.myUserHandle(), System.currentTimeMillis());
        // The service is called directly, so nothing goes through the platform's notification
        // pipeline.
        service.onNotificationPosted(sbn);
    }

    private static List<EABleNotification> pushedNotifications() {
        List<EABleNotification> list = new ArrayList<>();
        // Iterates over a copy, so items appended to the pushed list during the loop do not
        // disturb it; non-notification items are skipped.
        for (Object o : new ArrayList<>(EABleManager.getInstance().getPushed())) {
            if (o instanceof EABleNotification) list.add((EABleNotification) o);
        }
        return list;
    }

    /**
     * Returns the first pushed notification whose title matches, or null when none has arrived
     * yet.
     */
    private static EABleNotification pushedWithTitle(String title) {
        for (EABleNotification n : pushedNotifications()) {
            if (title.equals(n.getTitle())) return n;
        }
        return null;
    }

    @Test
    public void bundledAppListIsSeededWithCallSmsAndChatApps() {
        seedAppList();
        NotificationAppBean sms = LitePal.where("appPackage = ?", "default.sms").findFirst(NotificationAppBean.class);
        NotificationAppBean call = LitePal.where("appPackage = ?", "default.phonecall").findFirst(NotificationAppBean.class);
        NotificationAppBean whatsapp = LitePal.where("appPackage = ?", "com.whatsapp").findFirst(NotificationAppBean.class);
        assertNotNull(sms);
        assertNotNull(call);
        assertEquals(3, sms.getAppType());
        assertEquals(0, call.getAppType());
        assertEquals(7, whatsapp.getAppType());
        assertFalse(whatsapp.isCustom());
        // A fresh seed leaves the SMS switch off.
        assertFalse(APPNotificationMamager.isSMSOpen());

        // the SMS switch of the settings screen is kept in the seeded row, and a second seed keeps it
        APPNotificationMamager.setSMSNotify(true);
        assertTrue(APPNotificationMamager.isSMSOpen());
        // Runs the seed again over rows that already exist, to check that it keeps the SMS flag
        // set above.
        APPNotificationMamager.initManager(context);
        // Waiting for the row count threshold makes sure the second seed has run before the flag
        // is read again.
        waitFor("the second seed", () -> LitePal.where("appPackage = ?", "default.sms").findFirst(NotificationAppBean.class) != null
                && LitePal.count(NotificationAppBean.class) >= 17);
        assertTrue(APPNotificationMamager.isSMSOpen());
    }

    @Test
    public void notificationOfASwitchedOnAppReachesTheWatch() {
        seedAppList();
        // Order matters: the rows must exist before switching one on, and the message switch and
        // binding must be in place before anything is posted.
        switchApp("com.whatsapp", true);
        APPNotificationMamager.setMessageNotifySwitch(true);
        bindEaWatch();
        assertTrue(QCYWatchManager.getInstance().isConnected());

        post("com.facebook.katana", "Carol", "switched off app");
        // Posted second: the same worker handles both posts in turn, so this message arriving
        // shows the earlier one was already handled.
        post("com.whatsapp", "Bob", "see you at 8");

        waitFor("the WhatsApp message on the watch", () -> pushedWithTitle("Bob") != null);
        EABleNotification sent = pushedWithTitle("Bob");
        assertEquals("see you at 8", sent.getContent());
        // The package of the switched-on app is mapped to the social notification type.
        assertEquals(EABleNotification.NotificationType.social, sent.getE_type());
        // posted before, on the same single worker: it was dropped, not late
        assertEquals(null, pushedWithTitle("Carol"));
    }

    @Test
    public void nothingIsForwardedWhileTheMessageSwitchIsOff() {
        seedAppList();
        switchApp("com.whatsapp", true);
        bindEaWatch();
        APPNotificationMamager.setMessageNotifySwitch(false);
        // Takes a baseline, so pushes left over from binding do not count.
        int before = pushedNotifications().size();

        post("com.whatsapp", "Dave", "switch is off");
        // Checked at once with no wait; the later wait for the second message shows this one was
        // not merely late.
        assertEquals(before, pushedNotifications().size());

        APPNotificationMamager.setMessageNotifySwitch(true);
        post("com.whatsapp", "Erin", "switch is on");
        waitFor("the message after the switch went on", () -> pushedWithTitle("Erin") != null);
        // The second message, posted after this one, has arrived, so this one was dropped and not
        // queued.
        assertEquals(null, pushedWithTitle("Dave"));
    }

    @Test
    public void nowPlayingChangesOfAPlayerReachTheWatchAndItsKeysThePlayer() {
        ((MyApplication) context).initSDK(); // the app as started after the first run
        bindEaWatch();
        // the user granted notification access, so the service may watch the players' sessions
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(context, NotificationCollectorService.class).flattenToString());
        MediaSession session = new MediaSession(context, "player");
        MediaController player = session.getController();
        MediaSessionManager sessions = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
        // Makes the shadow MediaSessionManager report this controller as an active session.
        shadowOf(sessions).addController(player);
        // A null intent and start id 1; draining afterwards lets the service attach its callbacks
        // to the session.
        service.onStartCommand(null, 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NotificationCollectorService.isRunning);

        // The shadow fires the controller's metadata callback as if the player had changed track;
        // the playing status is set even though no playback state was sent.
        shadowOf(player).executeOnMetadataChanged(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, "Song B")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Band B")
                .build());
        shadowOf(Looper.getMainLooper()).idle();
        EABleMusicRespond onWatch = (EABleMusicRespond) EABleManager.getInstance().getSetting("MusicRespond");
        assertEquals("Song B", onWatch.getContent());
        assertEquals("Band B", onWatch.getArtist());
        assertEquals(EABleMusicRespond.MusicStatus.playing, onWatch.getE_status());

        // A paused state keeps the last title and is sent to the watch as stop_play.
        shadowOf(player).executeOnPlaybackStateChanged(new PlaybackState.Builder()
                .setState(PlaybackState.STATE_PAUSED, 0, 1f).build());
        shadowOf(Looper.getMainLooper()).idle();
        onWatch = (EABleMusicRespond) EABleManager.getInstance().getSetting("MusicRespond");
        assertEquals("Song B", onWatch.getContent());
        assertEquals(EABleMusicRespond.MusicStatus.stop_play, onWatch.getE_status());
        session.release();

        // the watch's play, pause, previous and next keys reach the phone's player
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int[] keys = {KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_NEXT};
        for (int i = 0; i < keys.length; i++) {
            // Cleared on each pass, so get(0) below is always the event of this pass's key.
            shadowOf(audio).clearDispatchedMediaKeyEvents();
            // Key numbers 1 to 4 map in order to play, pause, previous and next; for example
            // pressMusicKey(3) makes the phone dispatch KEYCODE_MEDIA_PREVIOUS.
            EABleManager.getInstance().pressMusicKey(i + 1);
            assertEquals(keys[i], shadowOf(audio).getDispatchedMediaKeyEvents().get(0).getKeyCode());
        }
    }
}
