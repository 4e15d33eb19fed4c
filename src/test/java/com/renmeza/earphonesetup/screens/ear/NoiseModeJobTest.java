/*
 * Checks noise-mode tiles on the device page of a bound model-19800 earphone. The test finds the
 * "Ambient sound" tile by its text, confirms it is not selected, taps it and expects record 0x0C
 * to hold 2. On a newly opened page it expects that tile selected and "Noise cancelling" not. A
 * tile counts as selected by the drawable resource its background was created from.
 */
package com.renmeza.earphonesetup.screens.ear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;
import com.renmeza.earphonesetup.v2ui.view.eq.EQInfoItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Noise modes: the device page loads the model's control panel from the server
 * (product/findControlPanels, data/w/controlPanels.json), whose noise-control section shows as
 * tiles; the mode tapped reaches the earphone and is the selected tile when the page opens again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class NoiseModeJobTest {
    /** The model the stand-in server has a panel with a noise-control section for. */
    private static final int MODEL = 19800;
    /**
     * Record id the tapped noise mode is written to.
     */
    private static final int NOISE_MODE = 0x0C;

    @After
    public void close() {
        EarRun.closeAll();
    }

    /**
     * Depth-first search for the EQInfoItemView whose item_text equals name. An EQInfoItemView
     * with other text gives null without its children being searched.
     */
    private static EQInfoItemView tile(View view, String name) {
        if (view instanceof EQInfoItemView) {
            TextView text = view.findViewById(R.id.item_text);
            return name.contentEquals(text.getText()) ? (EQInfoItemView) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EQInfoItemView found = tile(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Lays out the whole decor view on each poll, since the tiles appear only after the panel has
     * loaded. found stays null if the wait gives up.
     */
    private static EQInfoItemView open(V2MainActivity main, String name) {
        EQInfoItemView[] found = new EQInfoItemView[1];
        EarRun.waitAdvancing(() -> {
            View root = main.getWindow().getDecorView();
            EarRun.layOut(root);
            return (found[0] = tile(root, name)) != null;
        });
        return found[0];
    }

    /**
     * True only when the background was created from v2bg_itempager_selected; a background from
     * any other resource counts as not selected.
     */
    private static boolean selected(EQInfoItemView tile) {
        return shadowOf(tile.findViewById(R.id.item_img_layout).getBackground()).getCreatedFromResId()
                == R.drawable.v2bg_itempager_selected;
    }

    @Test
    public void tappedModeReachesTheEarphoneAndIsSelectedAgain() {
        EarRun.bound(MODEL);
        V2MainActivity main = EarRun.open(V2MainActivity.class);
        EQInfoItemView ambient = open(main, "Ambient sound");
        assertNotNull(ambient);
        // The tile must start unselected, or the later check could not show that the tap changed
        // anything.
        assertEquals(false, selected(ambient));
        ambient.findViewById(R.id.item_layout).performClick();
        EarRun.waitFor(() -> EarRun.device().settings.containsKey(NOISE_MODE));
        assertArrayEquals(new byte[]{2}, EarRun.device().settings.get(NOISE_MODE));
        // Closing the page and opening a new one means the selection checked below is read afresh,
        // not kept from these views.
        EarRun.close(main);

        V2MainActivity again = EarRun.open(V2MainActivity.class);
        EQInfoItemView reopened = open(again, "Ambient sound");
        EarRun.waitAdvancing(() -> selected(reopened));
        assertEquals(true, selected(reopened));
        // Only the tapped mode is selected; the other noise tile stays unselected.
        assertEquals(false, selected(tile(again.getWindow().getDecorView(), "Noise cancelling")));
    }
}
