package com.renmeza.earphonesetup.v2ui.activity;

import static com.renmeza.earphonesetup.AppRun.launch;
import static com.renmeza.earphonesetup.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.ui.user.LoginActivity;
import com.renmeza.utils.SPManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 4: the main screen asks for the updated agreements, and an expired sign-in goes back to sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MainShellJobTest {

    @After
    public void close() {
        AppRun.closeAll();
    }

    private static V2MainActivity main() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), V2MainActivity.class));
    }

    private static AlertDialog protocolDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void agreeingToTheUpdatedAgreementsReachesTheServer() {
        AppRun.signedIn("max@mail.example", "secret123");
        V2MainActivity main = main();
        AlertDialog dialog = protocolDialog();
        assertEquals(main.getString(R.string.update_protocol), ((TextView) shadowOf(dialog).getView()).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> AppRun.server().user("max@mail.example").has("protocolAgreed")));
        assertFalse(main.isFinishing());
    }

    @Test
    public void decliningTheUpdatedAgreementsClosesTheMainScreen() {
        AppRun.signedIn("ned@mail.example", "secret123");
        V2MainActivity main = main();
        protocolDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(waitFor(main::isFinishing));
        assertFalse(AppRun.server().user("ned@mail.example").has("protocolAgreed"));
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
        assertEquals(2, login.getIntExtra("launchType", 0));
        assertEquals(main.getString(R.string.login_invalid_code), ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin());
    }
}
