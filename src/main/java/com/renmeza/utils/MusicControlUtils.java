/*
 * Static helpers that drive whichever app currently takes media-button input by sending simulated
 * media key presses through one shared AudioManager, and report whether any music is playing.
 * initManager must run first, because until then the static manager is null and every other method
 * fails with a NullPointerException. Each control method sends a press and then a release of the
 * same key code, so the receiver sees one complete button click.
 */
package com.renmeza.utils;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

public class MusicControlUtils {
    /**
     * Set only by initManager and shared by every static method here.
     */
    private static AudioManager mAm;

    public static void  initManager(Context context){
        mAm = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);
    }

    //音乐是否处于活动状态
    public static boolean isMusicActivity() {
        // Reports audio playback on the device as a whole, not only playback started by this app.
        return mAm.isMusicActive();
    }

    public static void startOrPauseMusic() {
        // Down then up makes one full click, so a player that acts on either half of the key event
        // responds once.
        mAm.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        mAm.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
    }

    public static void startMusic() {
        // Unlike the toggle above, an explicit PLAY key should not pause a player that is already
        // playing.
        mAm.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_MEDIA_PLAY));
        mAm.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                KeyEvent.KEYCODE_MEDIA_PLAY));
    }

    public static void pauseMusic() {
        mAm.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_MEDIA_PAUSE));
        mAm.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                KeyEvent.KEYCODE_MEDIA_PAUSE));
    }

    public static void previousMusic() {
        // Goes through the same media-key route as the other controls, so the player decides what
        // "previous" means, for example whether it restarts the track or skips back.
        mAm.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_MEDIA_PREVIOUS));
        mAm.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                KeyEvent.KEYCODE_MEDIA_PREVIOUS));
    }

    public static void nextMusic() {
        mAm.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_MEDIA_NEXT));
        mAm.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                KeyEvent.KEYCODE_MEDIA_NEXT));
    }
}
