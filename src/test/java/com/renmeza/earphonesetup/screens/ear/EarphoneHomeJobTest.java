/*
 * Opens V2MainActivity on an earphone that EarRun has bound and connected, and closeAll resets
 * everything after each test. The tests check three things: which device page the main screen
 * shows; that dropping the earphone's link shows the not-connected panel, whose tap starts
 * ShowBleTipActivity with the connect instructions; and that the music button's animation follows
 * the phone's music-active state. Delayed posts only run when the main looper's clock is moved, so
 * the tests use advance and waitAdvancing rather than plain waits.
 */
package com.renmeza.earphonesetup.screens.ear;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.v2ui.activity.ShowBleTipActivity;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;
import com.renmeza.earphonesetup.v2ui.fragment.DeviceInfoFragment;
import com.renmeza.earphonesetup.v3ui.fragment.NoListMainV3Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * With an earphone bound and connected, the device tab of the main screen shows the earphone page; once the
 * earphone is gone, its "not connected" panel opens the tip that tells how to connect it (the catalogue's step text).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class EarphoneHomeJobTest {
    @After
    public void close() {
        // Closes opened screens, disconnects, and clears bound earphones, their database records
        // and the guest, so the next test starts as a new install.
        EarRun.closeAll();
    }

    @Test
    public void deviceTabShowsTheBoundEarphone() {
        EarRun.bound(0x4D41);
        V2MainActivity main = EarRun.open(V2MainActivity.class);
        // Lets one second of delayed posts run, so the page chosen after connecting is in place
        // before the fragments are inspected.
        EarRun.advance(1000);

        boolean earphonePage = false;
        boolean emptyPage = false;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            // Both pages can be added at once, so visibility is judged with isHidden: the earphone
            // page shown and the empty page hidden.
            if (page instanceof DeviceInfoFragment) earphonePage = !page.isHidden();
            if (page instanceof NoListMainV3Fragment) emptyPage = !page.isHidden();
        }
        assertTrue(earphonePage);
        assertFalse(emptyPage);
    }

    @Test
    public void notConnectedPanelTellsHowToConnect() {
        EarRun.bound(0x4D41);
        V2MainActivity main = EarRun.open(V2MainActivity.class);
        // Ends the connection from the earphone's side, as if it went out of range.
        EarRun.device().dropLink();
        android.view.View panel = main.findViewById(com.renmeza.earphonesetup.R.id.noconnect_layout);
        // Moves the clock 200 ms on each check, for up to 10 seconds of real time, because the
        // panel appears through delayed updates.
        assertTrue(EarRun.waitAdvancing(() -> panel.isShown()));
        panel.performClick();
        // Skips any other screens started since the last look and opens the first
        // ShowBleTipActivity, failing if none was started.
        ShowBleTipActivity tip = EarRun.started(ShowBleTipActivity.class);
        // The collected text is also the failure message, so a miss shows what the tip did
        // display.
        assertTrue(EarRun.shown(tip.getWindow().getDecorView()),
                EarRun.shown(tip.getWindow().getDecorView()).contains("Open the charging case near the phone"));
    }

    /** The play icon of the page's music button animates while the phone plays music. */
    private static boolean playing(V2MainActivity main) {
        ViewGroup button = main.findViewById(com.renmeza.earphonesetup.R.id.music_statusview);
        // The animation is the background of the first child of the button's first child.
        return ((AnimationDrawable) ((ViewGroup) button.getChildAt(0)).getChildAt(0).getBackground()).isRunning();
    }

    @Test
    public void musicStoppedRightAfterThePageOpensStopsThePlayIcon() {
        AudioManager audio = EarRun.app().getSystemService(AudioManager.class);
        // Music must be active before the page opens, so the icon starts out animated.
        shadowOf(audio).setIsMusicActive(true);
        EarRun.bound(0x4D41);
        V2MainActivity main = EarRun.open(V2MainActivity.class);
        assertTrue(playing(main));
        shadowOf(audio).setIsMusicActive(false);
        // The stop is only noticed with the clock moving, hence waitAdvancing.
        assertTrue(EarRun.waitAdvancing(() -> !playing(main)));
    }
}
