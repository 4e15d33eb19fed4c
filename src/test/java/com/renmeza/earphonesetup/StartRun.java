package com.renmeza.earphonesetup;

import static com.renmeza.earphonesetup.AppRun.launch;
import static com.renmeza.earphonesetup.AppRun.next;
import static com.renmeza.earphonesetup.AppRun.screen;
import static com.renmeza.earphonesetup.AppRun.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.activity.BackgroundSettingActivityV2;
import com.renmeza.earphonesetup.ui.FirstStartActivityV2;
import com.renmeza.earphonesetup.ui.user.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.Supplier;

import server.StandinServer;

/**
 * The start command: MyApplication and the launcher screen under Robolectric, as a phone starts
 * the app, against the stand-in server; prints what each screen it reaches shows. A first run
 * agrees to the terms, goes through the background guide to sign-in, registers an account and
 * signs in to the main screen; a second start of the launcher, signed in, goes on from there. A
 * screen that fails is reported and the run goes on where it can.
 * Run: mvn -q test -Dtest=StartRun
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class StartRun {
    private static final String EMAIL = "start@run.example";
    private static final String PASSWORD = "start1234";

    @After
    public void close() {
        AppRun.closeAll();
    }

    private static <T> T step(String what, Supplier<T> action) {
        try {
            T result = action.get();
            if (result instanceof Activity) {
                System.out.println(screen((Activity) result));
            }
            return result;
        } catch (RuntimeException e) {
            StackTraceElement at = java.util.Arrays.stream(e.getStackTrace())
                    .filter(f -> f.getClassName().startsWith("com.renmeza")).findFirst().orElse(null);
            System.out.println("[" + what + "] stopped: " + e + (at == null ? "" : " at " + at));
            return null;
        }
    }

    @Test
    public void start() {
        StandinServer server = AppRun.server();
        System.out.println("stand-in server at " + server.baseUrl());

        FirstStartActivityV2 first = step("FirstStartActivityV2", () -> launch(AppRun.launcher()));
        if (first == null) {
            return;
        }
        System.out.println("-- agree");
        first.findViewById(R.id.agree_btn).performClick();
        BackgroundSettingActivityV2 guide = step("BackgroundSettingActivityV2", () -> next(first));
        if (guide == null) {
            return;
        }
        System.out.println("-- finish the guide");
        guide.onFinishAction(null);
        LoginActivity login = step("LoginActivity", () -> next(guide));
        if (login == null) {
            return;
        }
        System.out.println("-- register " + EMAIL);
        step("RegisterActivityV2", () -> {
            AppRun.register(login, EMAIL, PASSWORD);
            return null;
        });
        System.out.println("registered on the server: " + (server.user(EMAIL) != null));
        System.out.println("-- sign in");
        AppRun.signIn(login, EMAIL, PASSWORD);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        step("V2MainActivity", () -> {
            Activity main = next(login);
            AppRun.advance(2);
            return main;
        });

        // The second start fetches the advert and keeps it; the third shows it first.
        for (String run : new String[]{"second", "third"}) {
            System.out.println("-- " + run + " start, signed in");
            Activity screen = step("FirstStartActivityV2", () -> launch(AppRun.launcher()));
            for (int i = 0; screen != null && i < 3; i++) {
                Activity from = screen;
                screen = step("next screen", () -> {
                    AppRun.advance(5);
                    Intent asked = shadowOf(from).peekNextStartedActivity();
                    if (asked != null && asked.getComponent() == null) {
                        // A system screen (the notification permission request), not the app's.
                        System.out.println("[system] " + asked.getAction());
                        return null;
                    }
                    return next(from);
                });
            }
            waitFor(() -> new java.io.File(com.renmeza.earphonesetup.manager.JSONRequestManager.getFilesDir()
                    + "json/advertise.json").exists());
        }
    }
}
