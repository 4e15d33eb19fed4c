/*
 * Checks that a tap on the main screen's test button, and then on the SDK test screen's SpO2
 * button, makes the bound smable3 watch's connector record a realtime measurement request. The
 * watch is bound through a scan before the signed-in main screen is launched, and buttons are
 * found by their label text rather than by id.
 */
package com.renmeza.earphonesetup.screens.watch;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.AppRun;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;
import com.renmeza.earphonesetup.v3ui.activity.SDKTestActivity;
import com.renmeza.earphonesetup.v3ui.mamager.BindWatchManager;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.component.BleConnector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The main screen's test button opens the SDK test screen, whose SpO2 test button reaches the bound JL watch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SDKTestScreenJobTest {

    @After
    public void close() {
        WatchRun.closeAll();
        AppRun.closeAll();
    }

    /** The button of that label on the screen. */
    private static View button(android.app.Activity screen, int label) {
        // Collects every view in the window whose text matches the label, then returns the first
        // one that is a Button, so a TextView carrying the same words is passed over; with no such
        // Button the test fails with the label in its message.
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(label), View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v instanceof Button) {
                return v;
            }
        }
        throw new AssertionError("no button " + screen.getString(label));
    }

    @Test
    public void testScreenButtonReachesTheWatch() {
        WatchRun.bindThroughScan(BindWatchManager.MODEL_ID_S3, "C0:FF:EE:00:03:56");
        Intent signedIn = AppRun.signedIn("tester@mail.example", "secret123"); // the main screen of a signed-in user
        V2MainActivity main = WatchRun.launch(signedIn);
        // Robolectric queues every activity started so far; clearing the queue here leaves in it
        // only what the test button's tap starts.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        button(main, R.string.onclick_test).performClick();
        SDKTestActivity sdk = WatchRun.next(main);

        // A realtime measurement key may already be recorded from binding or launch, so it is
        // removed first; otherwise the wait below could pass without the SpO2 button ever sending
        // anything.
        BleConnector.INSTANCE.getMSent().remove(BleKey.REALTIME_MEASUREMENT);
        button(sdk, R.string.onclick_oxygen_test).performClick();
        assertTrue(WatchRun.waitFor(() -> BleConnector.INSTANCE.getMSent().containsKey(BleKey.REALTIME_MEASUREMENT)));
    }
}
