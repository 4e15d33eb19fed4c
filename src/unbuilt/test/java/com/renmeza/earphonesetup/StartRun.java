package com.renmeza.earphonesetup;

import static com.renmeza.earphonesetup.AppRun.launch;
import static com.renmeza.earphonesetup.AppRun.next;
import static com.renmeza.earphonesetup.AppRun.screen;
import static com.renmeza.earphonesetup.AppRun.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.activity.BackgroundSettingActivityV2;
import com.renmeza.earphonesetup.ui.FirstStartActivityV2;
import com.renmeza.earphonesetup.ui.user.LoginActivity;
import com.renmeza.earphonesetup.ui.user.LoginActivityViewModel;
import com.renmeza.earphonesetup.ui.user.RegisterActivityViewModel;
import com.renmeza.earphonesetup.ui.user.RegisterActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandinServer;

/**
 * The start command: MyApplication and the launcher screen under Robolectric, as a phone starts
 * the app, against the stand-in server; prints what each screen it reaches shows. A first run
 * agrees to the terms, goes through the background guide to sign-in, registers an account and
 * signs in to the main screen; a second start of the launcher, signed in, goes on from there.
 * Run: mvn -q test -Dtest=StartRun
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class StartRun {
    private static final String EMAIL = "start@run.example";
    private static final String PASSWORD = "start1234";

    private static void show(Activity activity) {
        System.out.println(screen(activity));
    }

    private static Intent launcher() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName("com.renmeza.earphonesetup", FirstStartActivityV2.class.getName());
        return intent;
    }

    @Test
    public void start() {
        StandinServer server = AppRun.server();
        System.out.println("stand-in server at " + server.baseUrl());

        FirstStartActivityV2 first = launch(launcher());
        show(first);
        first.findViewById(R.id.agree_btn).performClick();
        BackgroundSettingActivityV2 guide = next(first);
        show(guide);
        guide.onFinishAction(null);
        LoginActivity login = next(guide);
        show(login);

        login.registerAction(null);
        RegisterActivityV2 register = next(login);
        show(register);
        if (!new ViewModelProvider(register).get(RegisterActivityViewModel.class).getmViewData().isRegisterWithEmail()) {
            register.findViewById(R.id.change_register_type_btn).performClick();
            AppRun.idle();
        }
        ((EditText) register.findViewById(R.id.email_inputtext)).setText(EMAIL);
        register.getVerifyAction(null);
        waitFor(() -> server.lastMailCode(EMAIL) != null || register.isFinishing());
        String code = server.lastMailCode(EMAIL);
        ((EditText) register.findViewById(R.id.emailcheck_edit)).setText(code != null ? code : "");
        ((EditText) register.findViewById(R.id.emailpwd_edit)).setText(PASSWORD);
        register.registerAction(null);
        waitFor(register::isFinishing);
        System.out.println("registered " + EMAIL + ": " + (server.user(EMAIL) != null));

        if (!new ViewModelProvider(login).get(LoginActivityViewModel.class).getmViewData().isLoginWithEmail()) {
            login.changeLoginTypeAction(null);
            AppRun.idle();
        }
        ((EditText) login.findViewById(R.id.email_inputtext)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.emailpwd_edit)).setText(PASSWORD);
        login.loginAction(null);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity main = next(login);
        AppRun.advance(2);
        show(main);

        System.out.println("-- second start, signed in");
        Activity again = launch(launcher());
        show(again);
        Activity after = next(again);
        while (after != null) {
            AppRun.advance(5);
            show(after);
            after = next(after);
        }
    }
}
