/*
 * Wraps a VideoView that fills the frame. setUp only loads the URI. Playback starts by itself once
 * the video is prepared, and the listener then gets the start call and, at the end, the complete
 * call. The listener may be set before or after setUp, since each callback checks it for null when
 * it fires.
 */
package com.renmeza.earphonesetup.player;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.renmeza.earphonesetup.listener.OnVideoStateListener;

/**
 * Banner video player: plays the URL it is set up with and tells the listener when the video starts
 * and when it ends.
 */
public class MyJzvdStd extends FrameLayout {

    private final VideoView videoView;
    private OnVideoStateListener onVideoStateListener;

    public MyJzvdStd(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // Playback starts in the prepared callback, because the VideoView cannot play before it
        // has prepared the source.
        videoView.setOnPreparedListener(mp -> {
            videoView.start();
            if (onVideoStateListener != null) {
                onVideoStateListener.onVideoStart();
            }
        });
        videoView.setOnCompletionListener(mp -> {
            if (onVideoStateListener != null) {
                onVideoStateListener.onVideoComplete();
            }
        });
    }

    public void setUp(String url, String title) {
        videoView.setVideoURI(Uri.parse(url));
    }

    public void setOnVideoStateListener(OnVideoStateListener onVideoStateListener) {
        this.onVideoStateListener = onVideoStateListener;
    }

    public void pause() {
        // The isPlaying check makes pause do nothing when nothing is playing.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }
}
