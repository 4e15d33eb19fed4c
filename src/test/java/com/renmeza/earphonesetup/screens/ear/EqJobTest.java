package com.renmeza.earphonesetup.screens.ear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;
import com.renmeza.earphonesetup.v2ui.view.eq.EQItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.UUID;

/** Job 21 (EQ): a preset tapped on the EQ page reaches the earphone and is the selected tile when the page opens again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class EqJobTest {
    private static final UUID EQ = UUID.fromString("0000000B-0000-1000-8000-00805f9b34fb");

    @After
    public void close() {
        EarRun.closeAll();
    }

    /** The EQ tile of the given name on the open device page. */
    private static EQItemView tile(View view, String name) {
        if (view instanceof EQItemView) {
            TextView text = view.findViewById(R.id.item_text);
            return name.contentEquals(text.getText()) ? (EQItemView) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EQItemView found = tile(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static EQItemView open(V2MainActivity main) {
        EQItemView[] found = new EQItemView[1];
        EarRun.waitAdvancing(() -> {
            View root = main.getWindow().getDecorView();
            EarRun.layOut(root);
            return (found[0] = tile(root, "Bass boost")) != null;
        });
        return found[0];
    }

    private static boolean selected(EQItemView tile) {
        return shadowOf(tile.findViewById(R.id.item_img_layout).getBackground()).getCreatedFromResId()
                == R.drawable.v2bg_itempager_selected;
    }

    @Test
    public void tappedPresetIsSelectedAgain() {
        EarRun.bound(0x4D41);
        V2MainActivity main = EarRun.open(V2MainActivity.class);
        EQItemView bass = open(main);
        assertNotNull(bass);
        bass.findViewById(R.id.item_layout).performClick();
        EarRun.waitFor(() -> EarRun.device().characters.containsKey(EQ));
        byte[] sent = EarRun.device().characters.get(EQ);
        assertNotNull(sent);
        EarRun.close(main);

        V2MainActivity again = EarRun.open(V2MainActivity.class);
        EQItemView reopened = open(again);
        EarRun.waitAdvancing(() -> selected(reopened));
        assertEquals(true, selected(reopened));
        assertEquals(false, selected(tile(again.getWindow().getDecorView(), "Default")));
    }
}
