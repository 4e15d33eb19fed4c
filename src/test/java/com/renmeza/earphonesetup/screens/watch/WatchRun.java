package com.renmeza.earphonesetup.screens.watch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.v3ui.activity.bind.BindingActivity;
import com.renmeza.earphonesetup.v3ui.activity.bind.PairReadyActivity;
import com.renmeza.earphonesetup.v3ui.activity.bind.ScanWatchActivity;
import com.renmeza.earphonesetup.v3ui.fragment.setting2.WatchSetting2Fragment;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.utils.SPManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandinServer;

/**
 * Runs the watch screens as the app does: the app after an agreed first run against the stand-in
 * server, a watch bound through the scan screens (its advert heard by BleScanManager's scan), screens
 * opened from the Intents callers send, destroyed once finished, and closed again after each test.
 */
final class WatchRun {
    private WatchRun() {
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    static StandinServer agreed() {
        StandinServer server = StandinServer.start();
        // Bluetooth on and allowed, as for a scan.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SPManager.getInstance().setBooleanValueToSP("secondRun", true);
        ((MyApplication) RuntimeEnvironment.getApplication()).initSDK();
        idle();
        freshProcess();
        com.renmeza.earphonesetup.AppRun.productsLoaded();
        return server;
    }

    /**
     * WatchHttpAPI keeps the application and the server address it first saw in static fields, as
     * one app process has one application; each test has its own application, and a test run
     * before the stand-in server started leaves the default address; UserManager keeps the
     * signed-in user of an earlier test, and the JL connector stand-in the watch an earlier test
     * bound, and BleScanManager the Bluetooth adapter of an earlier test, and blankj's utilities and
     * Location2Utils the application and location service of an earlier test: all are set as a fresh
     * process started with the setting would have them (no one signed in, no JL watch bound).
     */
    private static void freshProcess() {
        com.valrevia.smable3.component.BleConnector.INSTANCE.unbind();
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        WatchHttpAPI.userUrl = System.getProperty("app.url.watch");
        com.renmeza.earphonesetup.utils.HTTPApi.userUrl = System.getProperty("app.url.user");
        com.renmeza.earphonesetup.manager.UserManager.getInstance().setSavedToken("");
        try {
            java.lang.reflect.Field context = WatchHttpAPI.class.getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
            java.lang.reflect.Field user = com.renmeza.earphonesetup.manager.UserManager.class.getDeclaredField("userInfo");
            user.setAccessible(true);
            user.set(com.renmeza.earphonesetup.manager.UserManager.getInstance(), null);
            java.lang.reflect.Field scan = com.renmeza.earphonesetup.manager.BleScanManager.class.getDeclaredField("instance");
            scan.setAccessible(true);
            scan.set(null, null);
            java.lang.reflect.Field locations = com.renmeza.utils.Location2Utils.class.getDeclaredField("manager");
            locations.setAccessible(true);
            locations.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T extends Activity> T launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            opened.add(controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T extends Activity> T launch(Class<T> type) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * The app screen the given one started, started in turn (system requests it sent before, such
     * as the camera's or Bluetooth's, are passed over); null when it started none.
     */
    static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent == null ? null : launch(intent);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        com.renmeza.earphonesetup.AppRun.destroyFinished(opened);
    }

    static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        com.renmeza.earphonesetup.AppRun.destroyFinished(opened);
    }

    /** Real time passing, for the app's guards against taps in quick succession. */
    static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            advance(20); // the app's own short delays run as the wait goes on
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

    /**
     * The stand-in watch of that model advertising (company 0x521c: its model, big-endian, then
     * its battery in byte 3), until a scan of the app hears it.
     */
    static void advertise(int modelId, String mac) {
        byte[] data = new byte[10];
        data[0] = (byte) (modelId >> 8);
        data[1] = (byte) modelId;
        data[3] = 90;
        if (!waitFor(() -> com.renmeza.earphonesetup.AppRun.advertise(mac, "QCY-watch", 0x521c, data))) {
            throw new IllegalStateException("no scan of the app heard the watch");
        }
    }

    /**
     * Binds the stand-in watch of that model through ScanWatchActivity -> BindingActivity ->
     * PairReadyActivity, and leaves the profile screen (UserInfoV3Activity) that follows for later,
     * as a user may: the bind screens close. Returns the pairing screen.
     */
    static PairReadyActivity bindThroughScan(int modelId, String mac) {
        agreed();
        ScanWatchActivity scan = launch(ScanWatchActivity.class);
        waitFor(() -> scan.allWatchs != null);
        advertise(modelId, mac);
        ViewGroup rows = scan.findViewById(com.renmeza.earphonesetup.R.id.scanresult_linearlayout);
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        BindingActivity binding = next(scan);
        advance(1600);
        PairReadyActivity pair = next(binding);
        waitFor(() -> QCYWatchManager.getInstance().isConnected() && shadowOf(pair).peekNextStartedActivity() != null);
        com.renmeza.earphonesetup.v3ui.activity.UserInfoV3Activity profile = next(pair);
        profile.findViewById(com.renmeza.earphonesetup.R.id.done_tv).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.renmeza.earphonesetup.R.id.ok_btn).performClick();
        idle();
        return pair;
    }

    /** The watch settings page (WatchSetting2Fragment) as the watch tab hosts it. */
    static WatchSetting2Fragment settingsPage() {
        return host(new WatchSetting2Fragment());
    }

    /** A page of the main screen's watch tab, in a screen of its own that closeAll closes. */
    static <F extends Fragment> F host(F page) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        opened.add(controller);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idle();
        return page;
    }

    /** Taps a row of the page (past the app's double-tap guard); returns the screen it opens, if any. */
    static <T extends Activity> T tap(Fragment page, int id) {
        pause(550);
        page.requireView().findViewById(id).performClick();
        idle();
        return next(page.requireActivity());
    }

    /** The row view at that position of a list, laid out as the screen shows it. */
    static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        idle();
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags a picker wheel by that many rows (upwards for a later item) and lets it settle. */
    static void scrollWheel(com.renmeza.earphonesetup.v3ui.view.wheel_view.MyWheelView wheel, int rows) {
        long t = android.os.SystemClock.uptimeMillis();
        float y = 400f;
        float to = y - rows * wheel.getItemHeight();
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 50f, y, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 800, android.view.MotionEvent.ACTION_MOVE, 50f, to, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1600, android.view.MotionEvent.ACTION_UP, 50f, to, 0));
        advance(400);
    }

    /** The text of the latest toast, whether made with Toast.makeText or with a view of its own (ToastUtils). */
    static String lastToast() {
        idle();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text != null) {
            return text;
        }
        return textIn(toast.getView());
    }

    private static String textIn(android.view.View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textIn(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    static void closeAll() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.close();
            } catch (RuntimeException ignored) {
                // Failed half-way.
            } finally {
                if (EventBus.getDefault().isRegistered(controller.get())) {
                    EventBus.getDefault().unregister(controller.get());
                }
            }
        }
        opened.clear();
        QCYWatchManager.getInstance().clear();
    }
}
