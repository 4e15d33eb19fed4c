package com.renmeza.earphonesetup.listener;

/**
 * Playback of a banner video: it started, or it ran to its end.
 */
public interface OnVideoStateListener {
    void onVideoStart();

    void onVideoComplete();
}
