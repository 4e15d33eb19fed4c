/*
 * Shows an advert screen with an image or a video for a fixed number of seconds. The type, the
 * media URL, the click URL, the jump type and the duration come from the launching intent. Video
 * plays through ExoPlayer on a SurfaceView, whose surface callbacks attach and detach the player.
 * MyHandler counts down once per second on the main looper. When the count reaches zero, or the
 * user skips, the screen opens V2MainActivity if logged in and LoginActivity otherwise. Tapping
 * the advert logs a click and opens CommonRichTextActivity instead. Each exit path calls
 * releaseHandler first, so no countdown tick can navigate again.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.renmeza.base.BaseActivity;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.activity.CommonRichTextActivity;
import com.renmeza.earphonesetup.databinding.ActivityAdvertiseBinding;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.ui.user.LoginActivity;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.utils.LogToFile;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * 广告页面
 */
public class AdvertiseActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * The only message MyHandler acts on. Each one is a one-second countdown step.
     */
    private static final int MESSAGE_COUNT_TIME = 1;

    private int type;
    private int jumpType;
    private String url;
    private String imageOrVideoUrl;

    private ActivityAdvertiseBinding mBinding;
    private SimpleExoPlayer player;
    private MyHandler myHandler;
    private int time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityAdvertiseBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        // Any value other than 1, not just 2, takes the video path in initView.
        type = getIntent().getIntExtra("type", 1);  //1、图片  2、视频
        imageOrVideoUrl = getIntent().getStringExtra("imageOrVideoUrl");
        url = getIntent().getStringExtra("url");
        jumpType = getIntent().getIntExtra("jumpType", 0);
        // The countdown defaults to three seconds when the intent gives no time.
        time = getIntent().getIntExtra("time", 3);
        // The main looper makes onSetTime run on the UI thread, where it updates the countdown
        // text.
        myHandler = new MyHandler(Looper.getMainLooper(), this);
        mBinding.countTime.setText(String.valueOf(time));
    }

    private void initView() {
        if (type == 1) {
            initImage();
        } else {
            initVideo();
        }
        // The first step comes one second after the screen is built, so the full starting number
        // stays visible for a second.
        myHandler.sendEmptyMessageDelayed(MESSAGE_COUNT_TIME, 1000);
    }

    private void initImage() {
        mBinding.imageView.setVisibility(View.VISIBLE);
        mBinding.imageView.setImageURI(imageOrVideoUrl);
    }

    /**
     * The player is created and prepared here, but video frames only render once surfaceCreated
     * hands it the SurfaceView holder registered below.
     */
    private void initVideo() {
        mBinding.videoView.setVisibility(View.VISIBLE);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector();
        RenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        LoadControl loadControl = new DefaultLoadControl();
        player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector, loadControl);
        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                player.getCurrentPosition();
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                Log.e("PlayerManager", "onTracksChanged ");
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Log.e("PlayerManager", "onPlayerError ");
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                Log.e("PlayerManager", "onPositionDiscontinuity " + reason);
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Log.e("PlayerManager", "onPlaybackParametersChanged ");
            }

            @Override
            public void onSeekProcessed() {
                mHandler.sendEmptyMessageDelayed(6, 200);
                Log.e("PlayerManager", "onSeekProcessed ");
            }
        });
        mBinding.videoView.getHolder().addCallback(this);
        /**
         * 创建url mediaSource
         */
        MediaSource mediaSource = buildNetworkMediaSource(MyApplication.getProxy(this).getProxyUrl(imageOrVideoUrl));
        // The two flags reset the playback position but not the player state, and setPlayWhenReady
        // starts playback as soon as enough data is buffered.
        player.prepare(mediaSource, true, false);
        player.setPlayWhenReady(true);
    }

    /**
     * Builds a progressive stream source with the default extractors. Load errors reach an empty
     * listener and are not reported further.
     */
    private MediaSource buildNetworkMediaSource(String url) {
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this,
                Util.getUserAgent(this, "Multimedia"));
        DefaultExtractorsFactory factory = new DefaultExtractorsFactory();
        return new ExtractorMediaSource(Uri.parse(url),
                dataSourceFactory, factory, new Handler(),
                new ExtractorMediaSource.EventListener() {
                    @Override
                    public void onLoadError(IOException error) {
                    }
                });
    }

    /**
     * Worked case with time=3: the screen shows 3, then after one second 2, after two seconds 1,
     * and after three seconds the count reaches 0 and navigation happens.
     */
    public void onSetTime() {
        time--;
        if (time > 0) {
            mBinding.countTime.setText(String.valueOf(time));
            myHandler.sendEmptyMessageDelayed(MESSAGE_COUNT_TIME, 1000);
        } else {
            onMainActivity();
        }
    }

    private void onMainActivity() {
        Log.e("tiaoguo", "tiaoguo ");
        // Dropping the pending step first keeps a later countdown tick from calling this method a
        // second time after a skip.
        releaseHandler();
        if (UserManager.getInstance().isLogin()) {
            startActivity(new Intent(this, V2MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
        // Zero animation resources make the switch to the next screen instant.
        overridePendingTransition(0, 0);
    }

    /**
     * Both the image and the video route to the same click handling.
     */
    public void onImageAction(View view) {
        onWebActivity();
    }

    public void onVideoAction(View view) {
        onWebActivity();
    }

    private void onWebActivity() {
        // The click is logged before leaving, using the advert's target URL.
        HTTPApi.addAdvertClickLog("点击", url, 1);
        releaseHandler();
        Intent intent = new Intent(this, CommonRichTextActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("jumpType", jumpType);
        intent.putExtra("isAdvertise", true);
        startActivity(intent);
        finish();
    }

    public void onGoMainAction(View view) {
        onMainActivity();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        if (player != null) {
            player.setVideoSurfaceHolder(holder);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the activity, and the countdown is stopped so it cannot
        // open another screen afterwards.
        releaseHandler();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Detaching on surface loss keeps the player from rendering to a surface that is gone.
     */
    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        if (player != null) {
            player.setVideoSurfaceHolder(null);
        }
    }

    /**
     * Nulling the handler makes later calls no-ops, since onDestroy runs this again after any
     * earlier exit path.
     */
    private void releaseHandler() {
        if (myHandler != null) {
            myHandler.removeMessages(MESSAGE_COUNT_TIME);
            myHandler = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
        releaseHandler();
        LogToFile.e("LoginActivityLog", "adv onDestroy ");
    }

    /**
     * The weak reference keeps a queued countdown message from holding a finished activity in
     * memory.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<AdvertiseActivity> mActivity;

        public MyHandler(@NonNull Looper looper, AdvertiseActivity msgActivity) {
            super(looper);
            mActivity = new WeakReference<AdvertiseActivity>(msgActivity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // A message that arrives after the activity was collected is dropped silently.
            if (msg.what == MESSAGE_COUNT_TIME && mActivity.get() != null) {
                mActivity.get().onSetTime();
            }
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
