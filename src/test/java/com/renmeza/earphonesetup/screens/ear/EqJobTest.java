package com.renmeza.earphonesetup.screens.ear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager;
import com.renmeza.earphonesetup.model.controlpanel.SysEQSeted;
import com.renmeza.earphonesetup.v2ui.activity.CustomEQEdit2Activity;
import com.renmeza.earphonesetup.v2ui.activity.CustomEQLayoutActivity;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;
import com.renmeza.earphonesetup.v2ui.view.eq.EQItemView;
import com.renmeza.earphonesetup.view.EqViewV2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.UUID;

/**
 * EQ: a preset tapped on the EQ page reaches the earphone and is the selected tile when the page opens again;
 * the panel's personal EQ tile opens the hearing test, whose result reaches each earbud and is applied again from
 * the tile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class EqJobTest {
    private static final UUID EQ = UUID.fromString("0000000B-0000-1000-8000-00805f9b34fb");
    /** The earbuds' own EQ records. */
    private static final int LEFT = 0x46;
    private static final int RIGHT = 0x47;
    /** The earphone's multi-band EQ record. */
    private static final int BANDS = 0x22;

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

    private static EQItemView open(V2MainActivity main, String name) {
        EQItemView[] found = new EQItemView[1];
        EarRun.waitAdvancing(() -> {
            View root = main.getWindow().getDecorView();
            EarRun.layOut(root);
            return (found[0] = tile(root, name)) != null;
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
        EQItemView bass = open(main, "Bass boost");
        assertNotNull(bass);
        bass.findViewById(R.id.item_layout).performClick();
        EarRun.waitFor(() -> EarRun.device().characters.containsKey(EQ));
        byte[] sent = EarRun.device().characters.get(EQ);
        assertNotNull(sent);
        EarRun.close(main);

        V2MainActivity again = EarRun.open(V2MainActivity.class);
        EQItemView reopened = open(again, "Bass boost");
        EarRun.waitAdvancing(() -> selected(reopened));
        assertEquals(true, selected(reopened));
        assertEquals(false, selected(tile(again.getWindow().getDecorView(), "Default")));
    }

    /** A long press on an EQ the user saved asks to delete it; on release that EQ does not reach the earphone. */
    @Test
    public void longPressedSavedEqIsNotApplied() {
        EarRun.bound(0x4D41);
        SysEQSeted mine = new SysEQSeted();
        mine.setEqs(new byte[]{3, 3, 3, 0, 0, 0, 0, 0, 0, 0});
        mine.setName("Mine");
        mine.save();
        V2MainActivity main = EarRun.open(V2MainActivity.class);
        View tile = open(main, "Mine").findViewById(R.id.item_layout);
        EarRun.device().characters.remove(EQ);

        long down = SystemClock.uptimeMillis();
        tile.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        EarRun.advance(1000);
        tile.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        EarRun.advance(1000);
        assertFalse(EarRun.device().characters.containsKey(EQ));
    }

    /** The screen of the given kind that the main screen started last. */
    private static Intent started(V2MainActivity main, Class<?> type) {
        Intent[] found = new Intent[1];
        EarRun.waitAdvancing(() -> {
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (type.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void personalEqTestReachesBothEarbuds() {
        EarRun.bound(19800);
        V2MainActivity main = EarRun.open(V2MainActivity.class);
        open(main, "Personal EQ").findViewById(R.id.item_layout).performClick();
        CustomEQEdit2Activity test = EarRun.open(CustomEQEdit2Activity.class, started(main, CustomEQEdit2Activity.class));
        assertTrue(EarRun.waitFor(() -> test.findViewById(R.id.eq_tip_layout).getVisibility() == View.VISIBLE));
        test.findViewById(R.id.eqtest_btn).performClick();
        // Each tone heard until the quietest step, left ear then right ear.
        for (int i = 0; i < 100 && test.findViewById(R.id.use_btn).getVisibility() != View.VISIBLE; i++) {
            test.findViewById(R.id.listened_btn).performClick();
        }
        test.findViewById(R.id.use_btn).performClick();
        assertTrue(EarRun.waitFor(() -> EarRun.device().settings.containsKey(LEFT) && EarRun.device().settings.containsKey(RIGHT)));
        byte[] left = EarRun.device().settings.get(LEFT);
        // Its six bands from the panel, the first at 250 Hz.
        assertEquals(3 + 6 * 7, left.length);
        assertEquals(250, (left[3] & 0xff) | (left[4] & 0xff) << 8);
        assertArrayEquals(left, EarRun.device().settings.get(RIGHT));

        EarRun.device().settings.remove(LEFT);
        open(main, "Personal EQ").findViewById(R.id.item_layout).performClick();
        assertTrue(EarRun.waitFor(() -> EarRun.device().settings.containsKey(LEFT)));
        EarRun.idle();
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(CustomEQEdit2Activity.class.getName(), next.getComponent().getClassName());
        }
    }

    /**
     * On a panel whose EQ section names each band's frequency, Q and filter type, a band raised on the custom curve
     * reaches the earphone with its own filter type.
     */
    @Test
    public void customCurveBandKeepsItsFilterType() throws Exception {
        EarRun.bound(19800);
        V2MainActivity main = EarRun.open(V2MainActivity.class);
        open(main, "Personal EQ"); // the server's panel is in
        JSONObject section = ControlpanelJSONManager.getInstance().getCustomEQJson();
        section.put("freq", "31,62,125,250,500,1000,2000,4000,8000,16000");
        section.put("q", "0.7,1,1,1,1,1,1,1,1,0.7");
        section.put("iitType", "1,0,0,0,0,0,0,0,0,2");
        open(main, "Equalizer more").findViewById(R.id.item_layout).performClick();
        CustomEQLayoutActivity edit = EarRun.open(CustomEQLayoutActivity.class, started(main, CustomEQLayoutActivity.class));
        EqViewV2 curve = edit.findViewById(R.id.equalizer_view);
        EarRun.idle();
        curve.draw(new Canvas(Bitmap.createBitmap(curve.getWidth(), curve.getHeight(), Bitmap.Config.ARGB_8888)));
        // The first band's point, at 0 dB in the middle of the curve, dragged to the top.
        int x = curve.getPaddingLeft();
        int middle = (curve.getPaddingTop() + curve.getHeight() - curve.getPaddingBottom()) / 2;
        long down = SystemClock.uptimeMillis();
        curve.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, middle, 0));
        curve.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x, 0, 0));
        assertTrue(EarRun.waitAdvancing(() -> EarRun.device().settings.containsKey(BANDS)));
        byte[] sent = EarRun.device().settings.get(BANDS);
        assertEquals(31, (sent[3] & 0xff) | (sent[4] & 0xff) << 8);
        assertEquals(1, sent[9]);
    }

    @Test
    public void closedPersonalEqTestGivesTheAudioFocusBack() {
        EarRun.bound(19800);
        V2MainActivity main = EarRun.open(V2MainActivity.class);
        open(main, "Personal EQ").findViewById(R.id.item_layout).performClick();
        CustomEQEdit2Activity test = EarRun.open(CustomEQEdit2Activity.class, started(main, CustomEQEdit2Activity.class));
        AudioManager audio = (AudioManager) test.getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener taken = shadowOf(audio).getLastAudioFocusRequest().listener;
        EarRun.close(test);
        // Other apps' playback, paused or ducked for the test tones, may go on again.
        assertSame(taken, shadowOf(audio).getLastAbandonedAudioFocusListener());
    }
}
