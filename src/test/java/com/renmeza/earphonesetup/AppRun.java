package com.renmeza.earphonesetup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.renmeza.earphonesetup.ui.FirstStartActivityV2;
import com.renmeza.earphonesetup.ui.user.LoginActivity;
import com.renmeza.earphonesetup.ui.user.LoginActivityViewModel;
import com.renmeza.earphonesetup.ui.user.RegisterActivityV2;
import com.renmeza.earphonesetup.ui.user.RegisterActivityViewModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import server.StandinServer;

/**
 * Runs the app's screens under Robolectric as a phone would: the stand-in server, starting a
 * screen from the Intent the previous one sent, waiting for the server's answers, and the text a
 * screen shows.
 */
public final class AppRun {
    private AppRun() {
    }

    private static final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    /**
     * Destroys the screens a test opened and signs out, so the app's singletons (EventBus
     * subscribers, the signed-in user or guest) do not carry over to the next test in the same JVM.
     */
    public static void closeAll() {
        for (ActivityController<?> controller : opened) {
            try {
                controller.close();
            } catch (RuntimeException ignored) {
                // Failed half-way.
            } finally {
                // A screen that failed half-way stays subscribed; it must not get the next test's events.
                if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(controller.get())) {
                    org.greenrobot.eventbus.EventBus.getDefault().unregister(controller.get());
                }
            }
        }
        opened.clear();
        com.renmeza.earphonesetup.manager.UserManager.getInstance().setSavedToken("");
        com.renmeza.earphonesetup.manager.UserManager.getInstance().deleteGuestUserInfo();
    }

    public static StandinServer server() {
        return StandinServer.start();
    }

    /** The Intent a phone's home screen starts the app with. */
    public static Intent launcher() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName("com.renmeza.earphonesetup", FirstStartActivityV2.class.getName());
        return intent;
    }

    public static <T extends Activity> T launch(Intent intent) {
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

    /** The screen the given one started last, started in turn; null when it started none. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : launch(intent);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        destroyFinished(opened);
    }

    /** Lets the screen's timers run for that many seconds (splash and advert countdowns). */
    public static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
        destroyFinished(opened);
    }

    /**
     * Destroys the screens of the list that called finish(), as the system does once they are off
     * the screen (they unregister and stop their work then); what their destruction posts runs too.
     */
    public static void destroyFinished(java.util.List<ActivityController<?>> screens) {
        boolean destroyed = true;
        while (destroyed) {
            destroyed = false;
            for (ActivityController<?> controller : new java.util.ArrayList<>(screens)) {
                if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                    controller.close();
                    destroyed = true;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The radio: a stand-in device advertising that company's manufacturer data, heard by the
     * app's BLE scans now running whose filters it passes, on the main thread as Android calls
     * them; returns whether one heard it.
     */
    public static boolean advertise(String mac, String name, int companyId, byte[] data) {
        android.bluetooth.BluetoothAdapter adapter = ((android.bluetooth.BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.BLUETOOTH_SERVICE)).getAdapter();
        if (adapter.getBluetoothLeScanner() == null) {
            return false; // Bluetooth off
        }
        android.bluetooth.BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        byte[] record = new byte[data.length + 4];
        record[0] = (byte) (data.length + 3);
        record[1] = (byte) 0xFF; // manufacturer specific data: company ID (little-endian), then the data
        record[2] = (byte) companyId;
        record[3] = (byte) (companyId >> 8);
        System.arraycopy(data, 0, record, 4, data.length);
        android.bluetooth.le.ScanResult result = new android.bluetooth.le.ScanResult(device,
                android.bluetooth.le.ScanRecord.parseFromBytes(record), -50, android.os.SystemClock.elapsedRealtimeNanos());
        boolean heard = false;
        for (org.robolectric.shadows.ShadowBluetoothLeScanner.ScanParams scan
                : new java.util.ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getActiveScans())) {
            if (scan.scanCallback() != null
                    && (scan.scanFilters().isEmpty() || scan.scanFilters().stream().anyMatch(f -> f.matches(result)))) {
                scan.scanCallback().onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                heard = true;
            }
        }
        return heard;
    }

    /**
     * Whether a JSON file the app writes off the main thread holds its whole object yet: the app opens
     * the file (so it exists, empty) before it writes.
     */
    public static boolean holdsJson(java.io.File file) {
        try {
            new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8));
            return true;
        } catch (Exception notYetWritten) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds (answers of the server arrive on other threads). */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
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

    /** The first shown text view in the tree of the given view that shows that text: a control found by its word. */
    public static View labelled(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = labelled(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The screen's name and the texts (and empty fields' hints) of its visible views. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder("[" + activity.getClass().getSimpleName() + "]");
        if (activity instanceof androidx.fragment.app.FragmentActivity) {
            for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity)
                    .getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) {
                    out.append(" {").append(f.getClass().getSimpleName()).append('}');
                }
            }
        }
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() == 0 && view instanceof EditText ? text.getHint() : text.getText();
            if (shown != null && shown.toString().trim().length() > 0) {
                out.append(" | ").append(shown.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * The app as after a first run on which the user agreed: secondRun stored and the SDKs set
     * up (MyApplication.initSDK), against the stand-in server.
     */
    public static StandinServer agreed() {
        StandinServer server = server();
        com.renmeza.base.MyApplication app = (com.renmeza.base.MyApplication) RuntimeEnvironment.getApplication();
        com.renmeza.utils.SPManager.getInstance().setBooleanValueToSP("secondRun", true);
        app.initSDK();
        idle();
        return server;
    }

    /**
     * The product catalogue downloaded and unpacked as the main screen does when it opens
     * (WatchHttpAPI.findQcyDeviceList).
     */
    public static void productsLoaded() {
        java.io.File file = new java.io.File(com.renmeza.earphonesetup.manager.JSONRequestManager.getFilesDir()
                + "json/qcy_products_" + com.renmeza.earphonesetup.utils.LanguageUtil.getHttpHeaderLanguage() + ".json");
        com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI.findQcyDeviceList(null);
        waitFor(() -> holdsJson(file));
    }

    /** The sign-in screen, set to e-mail sign-in. */
    public static LoginActivity openLogin() {
        agreed();
        LoginActivity login = launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        if (!new ViewModelProvider(login).get(LoginActivityViewModel.class).getmViewData().isLoginWithEmail()) {
            login.changeLoginTypeAction(null);
            idle();
        }
        return login;
    }

    /** Registers an e-mail account through the register screen, the code read from the mailbox. */
    public static void register(LoginActivity login, String email, String password) {
        login.registerAction(null);
        RegisterActivityV2 register = next(login);
        if (!new ViewModelProvider(register).get(RegisterActivityViewModel.class).getmViewData().isRegisterWithEmail()) {
            register.findViewById(R.id.change_register_type_btn).performClick();
            idle();
        }
        ((EditText) register.findViewById(R.id.email_inputtext)).setText(email);
        register.getVerifyAction(null);
        waitFor(() -> server().lastMailCode(email) != null);
        String code = server().lastMailCode(email);
        ((EditText) register.findViewById(R.id.emailcheck_edit)).setText(code == null ? "" : code);
        ((EditText) register.findViewById(R.id.emailpwd_edit)).setText(password);
        register.registerAction(null);
        waitFor(register::isFinishing);
    }

    public static void signIn(LoginActivity login, String email, String password) {
        ((EditText) login.findViewById(R.id.email_inputtext)).setText(email);
        ((EditText) login.findViewById(R.id.emailpwd_edit)).setText(password);
        login.loginAction(null);
    }

    /** A new account, signed in through the screens; returns the Intent of the screen sign-in opens. */
    public static Intent signedIn(String email, String password) {
        LoginActivity login = openLogin();
        register(login, email, password);
        signIn(login, email, password);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }
}
