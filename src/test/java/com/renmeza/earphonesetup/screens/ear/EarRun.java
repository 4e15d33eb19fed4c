package com.renmeza.earphonesetup.screens.ear;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.v2ui.fragment.DeviceInfoFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandinServer;
import standin.earphone.StandinEarphone;
import standin.earphone.StandinEarphones;

/**
 * The earphone screens' common start: the stand-in server, a stand-in earphone in range, heard by
 * the app's scan and bound as the scan screen leaves it (Devicebind saved through
 * EarphoneListManager, the current device in SP) and connected through QCYConnectManager; screens
 * opened from the Intent their callers send, destroyed once finished.
 */
final class EarRun {
    static final String BLE = "00:11:22:33:44:56";
    static final String CLASSIC = "00:11:22:33:44:55";
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private EarRun() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Bluetooth on and allowed, the stand-in server up, the first-run agreement stored. */
    static StandinServer phone() {
        freshManagers();
        Application app = app();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        StandinServer server = StandinServer.start();
        // What the system does for bindService: the app's own music service, bound in-process.
        com.renmeza.earphonesetup.activity.MusicPlayService music =
                Robolectric.buildService(com.renmeza.earphonesetup.activity.MusicPlayService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, com.renmeza.earphonesetup.activity.MusicPlayService.class),
                music.onBind(new Intent(app, com.renmeza.earphonesetup.activity.MusicPlayService.class)));
        com.renmeza.utils.SPManager.getInstance().setBooleanValueToSP("secondRun", true);
        ((com.renmeza.base.MyApplication) app).initSDK();
        idle();
        return server;
    }

    /** Signed in as a guest through the sign-in screen; the main screen it opens is not started. */
    static void guest() {
        com.renmeza.earphonesetup.ui.user.LoginActivity login = open(com.renmeza.earphonesetup.ui.user.LoginActivity.class);
        login.guestAction(null);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        shadowOf(login).getNextStartedActivity();
    }

    /**
     * A stand-in earphone of the given vendor, bound by a guest, current and connected: its advert
     * (vendor, batteries, classic address) heard by the app's scan, the record the scan made of it
     * bound as the scan screen binds it.
     */
    static Devicebind bound(int vendorId) {
        Devicebind devicebind = heard(inRange(vendorId));
        EarphoneListManager.getInstance().addEarphone(devicebind);
        EarphoneListManager.getInstance().setCurDevice(devicebind);
        // As the device page does while the current earphone is not connected: ask again (the
        // client takes one request a second per address).
        for (int i = 0; i < 5 && !devicebind.isBleConnected(); i++) {
            QCYConnectManager.getInstance(app()).connectBLE(BLE, false);
            waitFor(devicebind::isBleConnected, 1500);
        }
        if (!devicebind.isBleConnected()) {
            throw new IllegalStateException("the stand-in earphone did not connect");
        }
        return devicebind;
    }

    /** A guest's phone and a stand-in earphone of the given vendor in range, advertising (vendor, batteries, classic address). */
    static StandinEarphone inRange(int vendorId) {
        phone();
        guest();
        StandinEarphone earphone = StandinEarphones.add(new StandinEarphone(BLE, "QCY-T13"));
        earphone.classicMac = CLASSIC;
        earphone.advertisement.put(0x521c, new byte[]{(byte) (vendorId >> 8), (byte) vendorId, 0, 0, 0, 80, 90, 70,
                0, 0, 0, 0x11, 0x00, 0x22, 0x55, 0x44, 0x33, 0, 0, 0, 0, 0, 0, 0});
        return earphone;
    }

    /** The scan screen, opened until it lists the advertising earphone, which is then tapped (the first row). */
    static com.renmeza.earphonesetup.v3ui.activity.bind.ScanEarPhoneActivity tapInScan(StandinEarphone earphone) {
        com.renmeza.earphonesetup.v3ui.activity.bind.ScanEarPhoneActivity scan =
                open(com.renmeza.earphonesetup.v3ui.activity.bind.ScanEarPhoneActivity.class);
        android.widget.LinearLayout results = scan.findViewById(com.renmeza.earphonesetup.R.id.scanresult_linearlayout);
        org.junit.Assert.assertTrue(waitFor(() -> advertise(earphone) && results.getChildCount() > 0));
        results.getChildAt(0).performClick();
        return scan;
    }

    /** The earphone's adverts, as the radio gives them to the app's scans; returns whether one heard them. */
    static boolean advertise(StandinEarphone earphone) {
        boolean heard = false;
        for (java.util.Map.Entry<Integer, byte[]> advert : earphone.advertisement.entrySet()) {
            heard |= com.renmeza.earphonesetup.AppRun.advertise(earphone.mac, earphone.name, advert.getKey(), advert.getValue());
        }
        return heard;
    }

    /** Takes the record BleScanManager makes of the earphone's advert (event 24), as the scan screens do. */
    public static final class Heard {
        private final String mac;
        private volatile Devicebind devicebind;

        private Heard(String mac) {
            this.mac = mac;
        }

        @org.greenrobot.eventbus.Subscribe
        public void onEvent(com.renmeza.earphonesetup.model.EventBusMessage message) {
            if (message.getCode() == 24 && mac.equalsIgnoreCase(message.getMessage())) {
                devicebind = (Devicebind) ((java.util.Map<?, ?>) message.getObj()).get("DeviceBind");
            }
        }
    }

    /** The app's scan (as its pages start it) hears the earphone; the record it made of the advert. */
    private static Devicebind heard(StandinEarphone earphone) {
        Heard heard = new Heard(earphone.mac);
        org.greenrobot.eventbus.EventBus.getDefault().register(heard);
        try {
            com.renmeza.earphonesetup.manager.BleScanManager.getInstance(app()).scanBleDevice();
            if (!waitFor(() -> advertise(earphone) && heard.devicebind != null)) {
                throw new IllegalStateException("the app's scan did not hear the stand-in earphone");
            }
            return heard.devicebind;
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(heard);
        }
    }

    static StandinEarphone device() {
        return StandinEarphones.get(BLE);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(app(), type));
    }

    /** Opens the screen the given one started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return intent == null ? null : open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the screen of that type among those started since the last look (the others are passed over). */
    static <T extends Activity> T started(Class<T> type) {
        Intent intent;
        do {
            intent = shadowOf(app()).getNextStartedActivity();
        } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
        org.junit.Assert.assertNotNull(type.getSimpleName(), intent);
        return open(type, intent);
    }

    static void close(Activity activity) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == activity) {
                controller.close();
                opened.remove(controller);
                idle();
                return;
            }
        }
    }

    /** Closes what is open, unbinds and takes the earphone out of range. */
    static void closeAll() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.close();
            } catch (RuntimeException ignored) {
                // failed half-way
            }
            if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(controller.get())) {
                org.greenrobot.eventbus.EventBus.getDefault().unregister(controller.get());
            }
        }
        opened.clear();
        QCYConnectManager.getInstance(app()).disconnectBLE(BLE);
        idle();
        EarphoneListManager.getInstance().clear();
        // The next test is a new install: no bound earphone kept in the app's database (the JVM
        // keeps it open between tests), or binding the same address keeps the old model.
        org.litepal.LitePal.deleteAll(Devicebind.class);
        StandinEarphones.clear();
        com.renmeza.earphonesetup.manager.UserManager.getInstance().setSavedToken("");
        // A new install has no guest: the next test's guest is a new server user, whose bound
        // earphones are not this test's (they would merge into its list under the same address).
        com.renmeza.earphonesetup.manager.UserManager.getInstance().deleteGuestUserInfo();
    }

    static void idle() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            try {
                shadowOf(looper).idle();
            } catch (IllegalStateException stopped) {
                // a looper an earlier test class left behind, no longer running
            }
        }
        com.renmeza.earphonesetup.AppRun.destroyFinished(opened);
    }

    static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 10_000);
    }

    static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Lets delayed posts (the screens' read-backs) run. */
    static void advance(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        idle();
    }

    /** The texts of the visible views under the given one. */
    static String shown(android.view.View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(android.view.View view, StringBuilder out) {
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            CharSequence text = ((android.widget.TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append(" | ").append(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Measures and lays out a view at a phone's size, so a list makes its rows. */
    static void layOut(android.view.View view) {
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The main screen's fragments, with the earphone page's own pages (held by its child manager). */
    static List<Fragment> fragments(FragmentActivity main) {
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceInfoFragment && f.isAdded()) {
                all.addAll(f.getChildFragmentManager().getFragments());
            }
        }
        return all;
    }

    /** Like waitFor, with the screen's clock moving on too (delayed steps of an update). */
    static boolean waitAdvancing(BooleanSupplier condition) {
        return waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    /**
     * A new test is a new app process, but the JVM keeps the app's singletons: the managers that
     * hold the Bluetooth adapter of an earlier test (no longer the one the system gives), and the
     * list of bound earphones, are dropped, so the app makes them again as at start; blankj's
     * utilities are given the new application.
     */
    private static void freshManagers() {
        // blankj's utilities (ActivityUtils starts screens) keep the application they were first given.
        com.blankj.utilcode.util.Utils.init(app());
        for (Class<?> type : new Class<?>[]{com.renmeza.earphonesetup.manager.BleScanManager.class,
                com.renmeza.earphonesetup.manager.ClassisBluetoothManager.class, QCYConnectManager.class,
                com.renmeza.earphonesetup.manager.BTManager.class, EarphoneListManager.class}) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField("instance");
                field.setAccessible(true);
                Object old = field.get(null);
                if (old != null && org.greenrobot.eventbus.EventBus.getDefault().isRegistered(old)) {
                    org.greenrobot.eventbus.EventBus.getDefault().unregister(old);
                }
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
