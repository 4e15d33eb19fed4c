/*
 * Drives the sign-in screen through whole account journeys under Robolectric against the
 * StandinServer that AppRun supplies. The journeys are registering and signing in by e-mail or by
 * a US phone number, WeChat sign-in followed by phone binding, and moving a guest's earphone to
 * the account it signs in with. They also cover resetting a password with an e-mail code and the
 * toasts of refused sign-ins. Each test gets a fresh server and login screen from openLogin, and
 * close shuts every screen afterwards. Asynchronous results are awaited with waitFor on a
 * condition, and a screen that a step launched is taken with next, which yields null when nothing
 * was started.
 */
package com.renmeza.earphonesetup.ui.user;

import static com.renmeza.earphonesetup.AppRun.next;
import static com.renmeza.earphonesetup.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.BindPhoneActivity;
import com.renmeza.earphonesetup.activity.ForgetActivity;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import cn.smssdk.SMSSDK;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import server.StandinServer;

/**
 * Register, sign in (by e-mail, by phone, by WeChat), a guest's earphone kept on signing in (a guest
 * cannot open the account settings, the account can), and the messages of a refused sign-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AccountJobTest {

    /**
     * Closes whatever screens the test opened, so the next test starts from its own login screen.
     */
    @After
    public void close() {
        AppRun.closeAll();
    }
    private StandinServer server;
    private LoginActivity login;

    /**
     * Each test gets its own server and login screen, and the register and signIn helpers below
     * act on this login instance.
     */
    @Before
    public void openLogin() {
        server = AppRun.server();
        login = AppRun.openLogin();
    }

    /**
     * Register must come before signIn for the account to exist on the server, since signIn only
     * submits the login form.
     */
    private void register(String email, String password) {
        AppRun.register(login, email, password);
    }

    private void signIn(String email, String password) {
        AppRun.signIn(login, email, password);
    }

    @Test
    public void registeredAccountSignsInToTheMainScreen() {
        register("ann@mail.example", "secret123");
        assertNotNull(server.user("ann@mail.example"));
        signIn("ann@mail.example", "secret123");
        // Signing in starts the main screen only after the server answers, so the test waits until
        // an intent is queued; peek leaves it queued for getNextStartedActivity to take.
        assertTrue(waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(V2MainActivity.class.getName(), started.getComponent().getClassName());
        // Navigation alone is not enough: the user manager must now hold the signed-in account and
        // its e-mail.
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("ann@mail.example", UserManager.getInstance().getUserInfo().getEmail());
    }

    @Test
    public void usPhoneNumberThatRegisteredSignsIn() {
        // The phone's region is the US, so both screens show +1.
        login.registerAction(null);
        // registerAction starts the registration screen, and next returns that started screen.
        RegisterActivityV2 register = next(login);
        // The registration screen may open in e-mail mode; the type button flips it to phone
        // entry, and idle lets the view update before the fields are filled.
        if (new ViewModelProvider(register).get(RegisterActivityViewModel.class).getmViewData().isRegisterWithEmail()) {
            register.findViewById(R.id.change_register_type_btn).performClick();
            AppRun.idle();
        }
        ((EditText) register.findViewById(R.id.phone_inputtext)).setText("4155550123");
        register.getVerifyAction(null);
        // The SMS code is sent asynchronously and looked up by country code "1" and the national
        // number, so the code typed next is the one just sent.
        assertTrue(waitFor(() -> SMSSDK.lastCode("1", "4155550123") != null));
        ((EditText) register.findViewById(R.id.emailcheck_edit)).setText(SMSSDK.lastCode("1", "4155550123"));
        ((EditText) register.findViewById(R.id.emailpwd_edit)).setText("secret123");
        register.registerAction(null);
        // A successful registration finishes the register screen, leaving the login screen on top.
        assertTrue(waitFor(register::isFinishing));
        // Switches the login screen to phone sign-in before the same number and password are
        // typed.
        login.changeLoginTypeAction(null);
        AppRun.idle();
        ((EditText) login.findViewById(R.id.phone_inputtext)).setText("4155550123");
        ((EditText) login.findViewById(R.id.emailpwd_edit)).setText("secret123");
        login.loginAction(null);
        assertTrue(waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        assertEquals(V2MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The stored phone is the national number without the +1 prefix.
        assertEquals("4155550123", UserManager.getInstance().getUserInfo().getPhone());
    }

    @Test
    public void weChatSignInOfANewUserBindsAPhoneThenOpensTheMainScreen() throws Exception {
        // WeChat is installed: the OpenSDK checks its package's signature.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        // The OpenSDK compares an installed package's signature with this private constant, so
        // reflection reads it and the installed PackageInfo carries the same value.
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature((String) signature.get(null))};
        // With a matching package installed, tapping the WeChat button starts an activity in that
        // package, which the next lines capture.
        shadowOf(login.getPackageManager()).installPackage(weChat);
        login.findViewById(R.id.wechat_btn).performClick();
        Intent request = shadowOf(login).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // WeChat, its user agreeing, answers with a code from WeChat's sign-in service, as WeChat sends answers.
        SendAuth.Resp agreed = new SendAuth.Resp();
        // The server issues a code bound to the appid taken from the request's message content, so
        // the app's later exchange of the code uses the same app id.
        agreed.code = server.weChatCode(Uri.parse(request.getStringExtra("_mmessage_content")).getQueryParameter("appid"), "wx-amy");
        // Copies the transaction from the captured request, tying the answer to that request.
        agreed.transaction = new SendAuth.Req(request.getExtras()).transaction;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = login.getPackageName();
        answer.bundle = new Bundle();
        agreed.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // The wrapper reports the WeChat package name, so the answer is sent as if it came from
        // WeChat.
        MMessageActV2.send(new ContextWrapper(login.getApplicationContext()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, answer);
        // The answer opens the app's wxapi.WXEntryActivity.
        next(login);
        assertTrue(waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        BindPhoneActivity bind = next(login);
        ((EditText) bind.findViewById(R.id.phone_edit)).setText("13800138000");
        bind.getVerifyAction(null);
        // The binding screen requests the code under country code "86", so lastCode is looked up
        // with that code.
        assertTrue(waitFor(() -> SMSSDK.lastCode("86", "13800138000") != null));
        ((EditText) bind.findViewById(R.id.usercheck_edit)).setText(SMSSDK.lastCode("86", "13800138000"));
        bind.bindAction(null);
        // The main screen is started from the binding screen, not from login, so the binding
        // screen's intents are checked.
        assertTrue(waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null));
        assertEquals(V2MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13800138000", UserManager.getInstance().getUserInfo().getPhone());
    }

    @Test
    public void guestsEarphoneMovesToTheAccountItSignsInWith() {
        // Guest entry goes straight to the main screen and gives the guest a user id of its own.
        login.guestAction(null);
        assertTrue(waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        assertEquals(V2MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserManager.getInstance().isGuest());
        // The guest's id is kept so the server's device list can be checked under it now and under
        // the account later.
        int guest = UserManager.getInstance().getUserInfo().getUserId();
        // The guest binds an earphone, as the scan screen leaves it.
        com.renmeza.earphonesetup.model.Devicebind earphone = new com.renmeza.earphonesetup.model.Devicebind();
        earphone.setBleMac("00:11:22:33:44:66");
        earphone.setMac("00:11:22:33:44:65");
        earphone.setOtherMac("00:11:22:33:44:65");
        earphone.setName("QCY-T13");
        // addEarphone reports the device to the server under the current user, here the guest, as
        // the following wait checks.
        com.renmeza.earphonesetup.manager.EarphoneListManager.getInstance().addEarphone(earphone);
        assertTrue(waitFor(() -> server.devicesOf(guest).size() == 1));
        assertFalse(accountSettingsOpen());

        register("kay@mail.example", "secret123");
        signIn("kay@mail.example", "secret123");
        // Signing in replaces the guest asynchronously; once it has, the same earphone must be
        // listed under the account's id and the saved guest info must be cleared.
        assertTrue(waitFor(() -> !UserManager.getInstance().isGuest()));
        int account = UserManager.getInstance().getUserInfo().getUserId();
        assertTrue(waitFor(() -> server.devicesOf(account).size() == 1));
        assertEquals(null, UserManager.getInstance().getGuestUserInfo());
        assertTrue(accountSettingsOpen());
    }

    /** Whether tapping the settings' "Account and security" row opens the account screen. */
    private static boolean accountSettingsOpen() {
        SettingActivity settings = AppRun.launch(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        java.util.ArrayList<View> rows = new java.util.ArrayList<>();
        // Rows are found by their visible text; get(0) throws if no view shows that string.
        settings.getWindow().getDecorView().findViewsWithText(rows, settings.getString(R.string.account_and_security), View.FIND_VIEWS_WITH_TEXT);
        long t = SystemClock.uptimeMillis();
        // Dispatches a press and a release 50 ms apart at point (1, 1), as a tap would.
        rows.get(0).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        rows.get(0).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        AppRun.idle();
        boolean opened = false;
        // Drains every started intent, since the settings screen may start others; any one naming
        // the account screen counts as opened.
        for (Intent next; (next = shadowOf(settings).getNextStartedActivity()) != null; ) {
            opened |= next.getComponent().getClassName().equals(AccountActivity.class.getName());
        }
        return opened;
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        register("bob@mail.example", "secret123");
        signIn("bob@mail.example", "secret999");
        // String.valueOf turns the toast's CharSequence into a String, because String.equals is
        // false for other CharSequence types even with the same text.
        assertTrue(waitFor(() -> "Wrong account or password".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // A refused sign-in starts no screen, so next yields null here.
        Activity nothing = next(login);
        assertEquals(null, nothing);
    }

    @Test
    public void forgottenPasswordIsReplacedWithAnEmailCode() {
        register("joy@mail.example", "secret123");
        login.forgetAction(null);
        ForgetActivity forget = next(login);
        forget.useEmailAction(null);
        ((EditText) forget.findViewById(R.id.email_username_edit)).setText("joy@mail.example");
        forget.getverifyAction(null);
        // The second mail: the first was the registration code.
        assertTrue(waitFor(() -> server.mailCount("joy@mail.example") == 2));
        ((EditText) forget.findViewById(R.id.usercheck_edit)).setText(server.lastMailCode("joy@mail.example"));
        ((EditText) forget.findViewById(R.id.userpwd_edit)).setText("newpass123");
        forget.registerAction(null);
        // The stored password changes only once the server has processed the reset, so it is
        // awaited before signing in with the new one.
        assertTrue(waitFor(() -> server.user("joy@mail.example").get("password").getAsString().equals("newpass123")));
        signIn("joy@mail.example", "newpass123");
        // Sign-in with the new password starts the next screen, which is all this step requires.
        assertTrue(waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
    }

    @Test
    public void resetFormSwitchedToEmailCanBeSent() {
        // Login is switched away from its starting type before the reset form opens, and the form
        // is then switched to e-mail.
        login.changeLoginTypeAction(null);
        AppRun.idle();
        login.forgetAction(null);
        ForgetActivity forget = next(login);
        forget.useEmailAction(null);
        ((EditText) forget.findViewById(R.id.email_username_edit)).setText("joy@mail.example");
        ((EditText) forget.findViewById(R.id.usercheck_edit)).setText("123456");
        ((EditText) forget.findViewById(R.id.userpwd_edit)).setText("newpass123");
        // No request is made: with all three fields filled in e-mail mode, the reset button must
        // simply be enabled.
        assertTrue(forget.findViewById(R.id.reset_btn).isEnabled());
    }

    @Test
    public void emptyAddressShowsTheAddressMessage() {
        // The address is checked before any request, so the toast is present at once without
        // waiting.
        signIn("", "secret123");
        assertEquals(login.getString(R.string.emailaddress_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortPasswordShowsThePasswordRule() {
        // The address is valid, so the message shown is the password rule's, triggered here by an
        // empty password.
        signIn("cat@mail.example", "");
        assertEquals(login.getString(R.string.password_tips), ShadowToast.getTextOfLatestToast());
    }
}
