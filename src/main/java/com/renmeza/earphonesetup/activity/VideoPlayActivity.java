/*
 * Sets up a VideoView with a MediaController and a title from the "Title" extra. It maps the URL
 * through MyApplication's proxy and starts playback. Leaving the screen pauses the video, and
 * destroying the screen stops playback.
 */
package com.renmeza.earphonesetup.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.renmeza.base.BaseTitleActivity;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;

/**
 * Plays one tutorial video (the "URL" extra, through the app's video cache) under its "Title".
 */
public class VideoPlayActivity extends BaseTitleActivity {

    private VideoView videoView;

    @Override
    public int getLayoutID() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleLayout(getIntent().getStringExtra("Title"));
        videoView = findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        String url = getIntent().getStringExtra("URL");
        // Without a URL, the screen shows only its title and an idle player.
        if (url != null) {
            videoView.setVideoURI(Uri.parse(MyApplication.getProxy(this).getProxyUrl(url)));
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }
}
