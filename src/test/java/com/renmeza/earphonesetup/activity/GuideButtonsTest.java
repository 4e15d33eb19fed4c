/*
 * Runs the first-run guide with StartType 1 after AppRun.agreed, clicks its finish label, and
 * checks that the guide starts LoginActivity next and is finishing; AppRun.closeAll runs after
 * each test.
 */
package com.renmeza.earphonesetup.activity;

import static com.renmeza.earphonesetup.AppRun.labelled;
import static com.renmeza.earphonesetup.AppRun.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.ui.user.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The first run's keep-alive guide: its Finish button (android:onClick="onFinishAction") goes on to sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class GuideButtonsTest {

    @After
    public void close() {
        AppRun.closeAll();
    }

    @Test
    public void firstRunGuideFinishButtonOpensSignIn() {
        // The agreement is recorded before the launch, so the guide opens in the agreed first-run
        // state.
        AppRun.agreed();
        BackgroundSettingActivityV2 guide = launch(new Intent(RuntimeEnvironment.getApplication(),
                BackgroundSettingActivityV2.class).putExtra("StartType", 1));
        // The button is found by its visible text, not by an id, so changing the onclick_finish
        // string changes which view this finds.
        labelled(guide.getWindow().getDecorView(), guide.getString(R.string.onclick_finish)).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // isFinishing shows the guide closed itself after starting sign-in, so it does not stay on
        // the back stack.
        assertTrue(guide.isFinishing());
    }
}
