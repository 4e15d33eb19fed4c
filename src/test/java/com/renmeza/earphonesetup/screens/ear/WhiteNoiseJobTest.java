package com.renmeza.earphonesetup.screens.ear;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.v2ui.activity.V2MainActivity;
import com.renmeza.earphonesetup.v2ui.view.WhiteMusicControlView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * White-noise music: the panel's music section shows the music bar on the EQ page; play
 * starts the app's music service on the first track of the model's catalogue (music/earphoneMusic)
 * and the bar shows it playing; pause stops it; the bar's volume reaches the earphone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class WhiteNoiseJobTest {
    /** The model whose panel (data/w/controlPanels.json) has the music section. */
    private static final int MODEL = 19800;

    @After
    public void close() {
        EarRun.closeAll();
    }

    private static WhiteMusicControlView bar(View view) {
        if (view instanceof WhiteMusicControlView) {
            return (WhiteMusicControlView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WhiteMusicControlView found = bar(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The bar's catalogue, once the server has answered. */
    private static Object catalogue(View bar) {
        try {
            java.lang.reflect.Field list = WhiteMusicControlView.class.getDeclaredField("allMusicFileList");
            list.setAccessible(true);
            return list.get(bar);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper's tasks one at a time: while the bar plays, its level animation
     * restarts itself on every frame, so the looper never goes idle.
     */
    private static boolean runUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 5000 && !done.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        }
        return done.getAsBoolean();
    }

    private static int icon(View bar) {
        return shadowOf(((ImageView) bar.findViewById(R.id.play_imageview)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playShowsTheTrackAndVolumeReachesTheEarphone() {
        EarRun.bound(MODEL);
        V2MainActivity main = EarRun.open(V2MainActivity.class);
        View[] bars = new View[1];
        assertTrue(EarRun.waitAdvancing(() -> (bars[0] = bar(main.getWindow().getDecorView())) != null
                && bars[0].getVisibility() == View.VISIBLE
                && "White noise".contentEquals(((TextView) bars[0].findViewById(R.id.title_textview)).getText())));
        View bar = bars[0];
        assertTrue(EarRun.waitFor(() -> catalogue(bar) != null));

        bar.findViewById(R.id.play_imageview).performClick();
        TextView track = bar.findViewById(R.id.music_name_textview);
        assertTrue(runUntil(() -> "Rain".contentEquals(track.getText())));
        assertEquals(R.mipmap.v2ic_music_pause, icon(bar));
        assertEquals(View.VISIBLE, bar.findViewById(R.id.play_balance_view).getVisibility());
        bar.findViewById(R.id.play_imageview).performClick();
        assertTrue(runUntil(() -> icon(bar) == R.mipmap.v2ic_music_play));

        SeekBar volume = bar.findViewById(R.id.volume_seekbar);
        volume.setProgress(7);
        shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
        assertTrue(EarRun.waitFor(() -> EarRun.device().settings.containsKey(8)));
        assertArrayEquals(new byte[]{7, 7, 0}, EarRun.device().settings.get(8));
    }
}
