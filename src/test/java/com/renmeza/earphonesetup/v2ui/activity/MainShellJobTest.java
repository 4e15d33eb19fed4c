/*
 * Covers the main screen's start-up dialogs and its session handling against the test server.
 * agreementsUpdated signs a user in and moves the server's agreements on, so the main screen shows
 * the update dialog. Accepting raises the user's protocolAgreed value on the server, and declining
 * finishes the screen while the value stays unchanged. Published notice and charge messages appear
 * as NotificationDialogs, found by title with shown, while answered waits until the HTTP client
 * has no running or queued calls. A saved token the server does not know sends the user back to
 * LoginActivity, signed out.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import static com.renmeza.earphonesetup.AppRun.launch;
import static com.renmeza.earphonesetup.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.ui.user.LoginActivity;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.view.NotificationDialog;
import com.renmeza.utils.SPManager;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen asks for updated agreements (not a new account's), shows the server's notice until it is
 * answered, beside the charge reminder, and not again; an expired sign-in goes back to sign-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MainShellJobTest {

    @After
    public void close() {
        AppRun.closeAll();
    }

    /**
     * Each call launches a new main screen, so the second call in the notice test is a fresh start
     * against the same server state.
     */
    private static V2MainActivity main() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), V2MainActivity.class));
    }

    /**
     * The agreements dialog is the only AlertDialog these tests expect, so the latest one showing
     * is taken as it.
     */
    private static AlertDialog protocolDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The agreements change after the account was made. */
    private static int agreementsUpdated(String account) {
        AppRun.signedIn(account, "secret123");
        AppRun.server().updateAgreements();
        // Returns the user's protocolAgreed value after the update, the baseline for the accept
        // and decline checks.
        return AppRun.server().user(account).get("protocolAgreed").getAsInt();
    }

    @Test
    public void agreeingToTheUpdatedAgreementsReachesTheServer() {
        int agreed = agreementsUpdated("max@mail.example");
        V2MainActivity main = main();
        AlertDialog dialog = protocolDialog();
        // The dialog's content view is a single TextView holding the update message.
        assertEquals(main.getString(R.string.update_protocol), ((TextView) shadowOf(dialog).getView()).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> AppRun.server().user("max@mail.example").get("protocolAgreed").getAsInt() > agreed));
        // Accepting leaves the main screen open.
        assertFalse(main.isFinishing());
    }

    @Test
    public void decliningTheUpdatedAgreementsClosesTheMainScreen() {
        int agreed = agreementsUpdated("ned@mail.example");
        V2MainActivity main = main();
        protocolDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(waitFor(main::isFinishing));
        // Declining sends nothing, so the server's value stays at the baseline.
        assertEquals(agreed, AppRun.server().user("ned@mail.example").get("protocolAgreed").getAsInt());
    }

    @Test
    public void serverNoticeStaysUntilAnsweredAndDoesNotComeBack() {
        // JsonParser.parseString reads leniently, so unquoted keys and single-quoted strings are
        // accepted; the titles let the test tell the two dialogs apart.
        AppRun.server().publish("notice", JsonParser.parseString("{id: 7, type: 1, title: 'Service window', content: 'Sunday 2-4 am'}").getAsJsonObject());
        AppRun.server().publish("charge", JsonParser.parseString("{id: 3, type: 1, title: 'Charge the case', content: 'Below 20%'}").getAsJsonObject());
        AppRun.signedIn("pia@mail.example", "secret123");
        main();
        assertTrue(waitFor(() -> shown("Service window") != null));
        Dialog notice = shown("Service window");
        // The charge reminder follows 1.5 s after its answer; the notice stays beside it.
        assertTrue(waitFor(() -> {
            // Each poll moves the app's clock on with AppRun.advance(1) until the delayed reminder
            // comes due.
            AppRun.advance(1);
            return shown("Charge the case") != null;
        }));
        assertTrue(notice.isShowing());
        // answered lets every pending request finish and its result reach the screen before the
        // dialogs are inspected.
        answered();
        // A new account has agreed to the current agreements: no agreements dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Every showing dialog must be a NotificationDialog, so no agreements AlertDialog may
            // be on screen.
            assertTrue(d instanceof NotificationDialog || !d.isShowing());
        }
        notice.findViewById(R.id.btn_ok).performClick();
        assertFalse(notice.isShowing());

        // Dialogs shown so far are counted, so only those from the second launch are checked.
        int shownBefore = ShadowDialog.getShownDialogs().size();
        main();
        answered();
        // The second launch may show only charge reminders; the loop also passes when nothing new
        // is shown.
        for (Dialog d : ShadowDialog.getShownDialogs().subList(shownBefore, ShadowDialog.getShownDialogs().size())) {
            assertEquals("Charge the case", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        }
    }

    /** The notice dialog showing with that title, or null. */
    private static Dialog shown(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof NotificationDialog && d.isShowing()
                    && title.contentEquals(((TextView) d.findViewById(R.id.tv_title)).getText())) {
                return d;
            }
        }
        return null;
    }

    /** Waits until the user server has answered the app's calls, their answers on the screen. */
    private static void answered() {
        try {
            // The client is a private static field of HTTPApi; once its dispatcher has zero
            // running and zero queued calls, none is in flight, and idle then runs the main-thread
            // work their answers posted.
            java.lang.reflect.Field client = HTTPApi.class.getDeclaredField("client");
            client.setAccessible(true);
            okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(null)).dispatcher();
            assertTrue(waitFor(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0));
            AppRun.idle();
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked, so the helper needs no throws clause.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void expiredSignInSignsOutToTheSignInScreen() {
        AppRun.signedIn("oli@mail.example", "secret123");
        // A token the server no longer knows, as after the session expired.
        SPManager.getInstance().setStringValueToSP("TOKEN", "expired");
        UserManager.getInstance().setSavedToken("expired");
        V2MainActivity main = main();
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // getIntExtra returns the default 0 when the extra is absent, so this check also proves
        // the main screen set launchType.
        assertEquals(2, login.getIntExtra("launchType", 0));
        assertEquals(main.getString(R.string.login_invalid_code), ShadowToast.getTextOfLatestToast());
        // Besides navigating, the main screen must have signed the user out.
        assertFalse(UserManager.getInstance().isLogin());
    }
}
