/*
 * Runs the launch screen FirstStartActivityV2 through several app starts: a first run agreeing, a
 * first run disagreeing, later runs signed in and signed out, and a later run with a downloaded
 * advert. Sign-in state and the "secondRun" and "notification_zx" preferences must be set before
 * start(), because the screen picks its route when it launches. Routes are checked through
 * Robolectric's shadows: getNextStartedActivity consumes a started intent, while
 * peekNextStartedActivity leaves it queued.
 */
package com.renmeza.earphonesetup.ui;

import static com.renmeza.earphonesetup.AppRun.launch;
import static com.renmeza.earphonesetup.AppRun.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.BackgroundSettingActivityV2;
import com.renmeza.earphonesetup.ui.user.LoginActivity;
import com.renmeza.earphonesetup.activity.CommonRichTextActivity;
import com.renmeza.earphonesetup.v2ui.activity.AdvertiseActivity;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;
import com.renmeza.utils.SPManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The first run shows the agreement; agreeing stores secondRun and goes to the guide, then sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class FirstRunJobTest {

    @After
    public void close() {
        AppRun.closeAll();
    }

    private static FirstStartActivityV2 start() {
        // The server is brought up before the launch so that requests the screen makes while being
        // created get answers.
        AppRun.server();
        return launch(new Intent(RuntimeEnvironment.getApplication(), FirstStartActivityV2.class));
    }

    @Test
    public void agreeingStoresSecondRunAndOpensTheGuideThenSignIn() {
        FirstStartActivityV2 first = start();
        // Only a first run shows the agreement dialog; the later-run tests expect it GONE.
        assertEquals(View.VISIBLE, first.findViewById(R.id.dialog_layout).getVisibility());
        first.findViewById(R.id.agree_btn).performClick();
        // The read defaults to false, so the assertion fails unless agreeing actually wrote the
        // flag.
        assertTrue(SPManager.getInstance().getBooleanValueFromSP("secondRun", false));
        // Agreeing runs the SDKs' start (MyApplication.initSDK), which tells Mob the policy was accepted.
        assertTrue(com.mob.MobSDK.isPolicyGranted());
        BackgroundSettingActivityV2 guide = next(first);
        // The default of 0 makes a missing extra fail; 1 is the value this path must pass.
        assertEquals(1, guide.getIntent().getIntExtra("StartType", 0));
        // The handler is called directly with a null view, which works only while it ignores its
        // argument.
        guide.onFinishAction(null);
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesWithoutStoringAnything() {
        FirstStartActivityV2 first = start();
        first.findViewById(R.id.disagree_btn).performClick();
        assertTrue(first.isFinishing());
        // The false default shows that disagreeing left no flag behind.
        assertFalse(SPManager.getInstance().getBooleanValueFromSP("secondRun", false));
    }

    @Test
    public void laterRunSignedInGoesToTheMainScreen() {
        AppRun.signedIn("kim@mail.example", "secret123");
        SPManager.getInstance().setBooleanValueToSP("secondRun", true);
        SPManager.getInstance().setBooleanValueToSP("notification_zx", false);
        FirstStartActivityV2 first = start();
        assertEquals(View.GONE, first.findViewById(R.id.dialog_layout).getVisibility());
        assertEquals(V2MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void keptAdvertOpensFirstThenTheMainScreen() {
        AppRun.signedIn("lee@mail.example", "secret123");
        FirstStartActivityV2 first = start();
        // The path is built by plain concatenation, so getFilesDir() must end with a separator.
        java.io.File kept = new java.io.File(com.renmeza.earphonesetup.manager.JSONRequestManager.getFilesDir() + "json/advertise.json");
        // The first launch downloads the advert into this file, and the second launch can only
        // offer it once it holds JSON.
        assertTrue(AppRun.waitFor(() -> AppRun.holdsJson(kept)));
        // Drains the intent the first launch started, so the checks below see only the second
        // launch's intent.
        shadowOf(first).getNextStartedActivity();
        FirstStartActivityV2 again = start();
        // Peeking waits without consuming, so the next line can still take the intent.
        assertTrue(AppRun.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null));
        Intent advert = shadowOf(again).getNextStartedActivity();
        assertEquals(AdvertiseActivity.class.getName(), advert.getComponent().getClassName());
        assertEquals(3, advert.getIntExtra("time", 0));
        AdvertiseActivity shown = launch(advert);
        // Advancing one step beyond the advert's time of 3 lets it hand over to the main screen.
        AppRun.advance(4);
        assertEquals(V2MainActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
        // Tapped, the advert opens its page and the server keeps the click.
        AdvertiseActivity tapped = launch(advert);
        tapped.onImageAction(null);
        assertEquals(CommonRichTextActivity.class.getName(), shadowOf(tapped).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AppRun.waitFor(() -> AppRun.server().advertClicks().size() == 1));
        // The stored click carries the same url the advert intent was given.
        assertEquals(advert.getStringExtra("url"), AppRun.server().advertClicks().get(0).getAsJsonObject().get("url").getAsString());
    }

    @Test
    public void laterRunSignedOutGoesToSignIn() {
        // No signedIn call is made here, so SPManager is set up directly before the saved token is
        // cleared.
        SPManager.initManager(RuntimeEnvironment.getApplication());
        com.renmeza.earphonesetup.manager.UserManager.getInstance().setSavedToken("");
        SPManager.getInstance().setBooleanValueToSP("secondRun", true);
        SPManager.getInstance().setBooleanValueToSP("notification_zx", false);
        FirstStartActivityV2 first = start();
        assertEquals(View.GONE, first.findViewById(R.id.dialog_layout).getVisibility());
        assertEquals(LoginActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
    }
}
