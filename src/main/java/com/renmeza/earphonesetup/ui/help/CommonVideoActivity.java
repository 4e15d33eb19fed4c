/*
 * Plays one video from a URL passed in the launching intent, looping it forever, with a title and
 * info line shown above it. onCreate reads the intent extras, fills the text views and then builds
 * an ExoPlayer. The player's media source wraps a network extractor source in a
 * LoopingMediaSource. A player listener applies the requested start position once, on the first
 * READY report, and posts message 6 on mHandler. handlerManager reposts that message every 100 ms,
 * and seeks, errors, the end of playback and the lifecycle callbacks start or remove it. onPause
 * and onResume toggle playWhenReady, and onDestroy clears pending ticks before releasing the
 * player.
 */
package com.renmeza.earphonesetup.ui.help;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.View;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.renmeza.base.BaseActivity;
import com.renmeza.earphonesetup.databinding.ActivityVideoBinding;
import com.renmeza.earphonesetup.manager.AnimationManager;

import java.io.IOException;

/**
 * 播放器播放自定义视频文件
 */
public class CommonVideoActivity extends BaseActivity implements SurfaceHolder.Callback{

    /**
     * View binding inflated in onCreate; it provides playView for the video and titleText and
     * infoText for the labels.
     */
    private ActivityVideoBinding mBinding;

    /**
     * Created once by initializePlayer and set back to null by releasePlayer.
     */
    private SimpleExoPlayer player;
    private String mVideoUrl;
    /**
     * Requested start position in milliseconds, from the "Current" extra, defaulting to 0 when the
     * extra is absent.
     */
    private long mCurrentPos;
    /**
     * Stays true after the first READY-with-playWhenReady report, so later READY reports after
     * seeks or buffering do not seek back to mCurrentPos.
     */
    private boolean mStartApplied;


    private String title,info;

    /**
     * Read from the "StartType" extra, defaulting to 0 when absent.
     */
    private int startType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityVideoBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Missing extras give 0 for the int and long values and null for the strings; title and
        // info are turned into "" below.
        startType = getIntent().getIntExtra("StartType",0);
        mVideoUrl = getIntent().getStringExtra("URL");
        mCurrentPos = getIntent().getLongExtra("Current",0);
        title = getIntent().getStringExtra("Title");
        info = getIntent().getStringExtra("Info");
        if (title == null)
            title = "";
        if (info == null)
            info = "";
        // initView must run after title and info are normalized, and initializePlayer needs
        // mVideoUrl already read from the intent.
        initView();
        initializePlayer();
    }
    private void initializePlayer() {
        // Only the player itself is guarded; the media source below is built and prepared on every
        // call.
        if (player == null) {
            TrackSelector trackSelector = new DefaultTrackSelector(); // 轨道选择
            LoadControl loadControl = new DefaultLoadControl(); // 缓冲控制
            // 创建播放器，设置轨道选择和媒体数据加载控制参数。
            player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(this),trackSelector,loadControl);
            // 监听播放事件
            player.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // Example: with mCurrentPos 90000 and a duration of 60000 the player seeks to
                    // 0, and with 30000 it seeks to 30000. While the duration is unknown,
                    // getDuration returns C.TIME_UNSET, a large negative value, so any position
                    // counts as past the end and the seek goes to 0.
                    if (playbackState == Player.STATE_READY) {
                        // The first time READY is reported while playWhenReady is true, this seeks
                        // to mCurrentPos, or to 0 when mCurrentPos is at or past the duration, and
                        // keeps play on.
                        if (playWhenReady && !mStartApplied && player != null)
                        {
                            mStartApplied = true;
                            if ( mCurrentPos >= player.getDuration()){
                                player.seekTo(0);
                            }else player.seekTo(mCurrentPos);
                            player.setPlayWhenReady(true);
                            // Starts the 100 ms tick that handlerManager keeps reposting.
                            mHandler.sendEmptyMessageDelayed(6,100);
                        }
                    } else if (playbackState == Player.STATE_ENDED ){
                        // The tick is stopped when playback ends.
                        mHandler.removeMessages(6);
                    }
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    // A playback error also stops the tick; the player is not prepared again here.
                    mHandler.removeMessages(6);
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                }

                @Override
                public void onSeekProcessed() {
                    // Every completed seek, including the start-position seek above, schedules
                    // another tick after 200 ms.
                    mHandler.sendEmptyMessageDelayed(6,200);
                }
            });
            //是否在准备就绪时开始播放。设置为true，表示与 play() 方法的调用效果相同
            player.setPlayWhenReady(true);
            // 绑定显示
            mBinding.playView.setPlayer(player);
        }
        MediaSource mediaSource;
        mediaSource = buildNetworkMediaSource(mVideoUrl);
        // LoopingMediaSource without a loop count repeats the source indefinitely, so the video
        // restarts from the beginning when it reaches its end.
        LoopingMediaSource loopingMediaSource = new LoopingMediaSource(mediaSource);
        // resetPosition is true, so preparation starts from the default position; the requested
        // position is applied afterwards by the listener.
        player.prepare(loopingMediaSource, true, false);
    }


    /**
     * Nulling the field lets a later initializePlayer call build a fresh player.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Build网络上的视频
     */
    private MediaSource buildNetworkMediaSource(String url) {
        // DefaultDataSourceFactory reads http(s), file, asset and content URIs, and sends a user
        // agent built from the app and the string "Multimedia".
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(
                this,
                Util.getUserAgent(this, "Multimedia"));
        // DefaultExtractorsFactory probes the stream to pick a container parser such as MP4.
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ExtractorMediaSource mediaSource = new ExtractorMediaSource(
                Uri.parse(url),
                dataSourceFactory,
                extractorsFactory,
                new Handler(),
                new ExtractorMediaSource.EventListener(){
                    @Override
                    public void onLoadError(IOException error) {}
                });
        return mediaSource;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed before the release, because handlerManager reads from player
        // and releasePlayer sets it to null.
        mHandler.removeMessages(6);
        releasePlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing keeps the player prepared, so onResume can continue from the same position.
        mHandler.removeMessages(6);
        if (player.getPlayWhenReady())
            player.setPlayWhenReady(false);
    }

    @Override
    public void handlerManager(Message msg) {
        super.handlerManager(msg);
        switch (msg.what){
            case 6:{
                // Each tick reads the position, and the duration while playing, and then reposts
                // itself unconditionally, so the loop runs until some removeMessages(6) call.
                long currentPos = player.getCurrentPosition();
                if (player.getPlayWhenReady() && currentPos > 0)
                {
                    long duration = player.getDuration();
                }
                mHandler.sendEmptyMessageDelayed(6,100);
                break;
            }
        }
    }

    private void initView() {
        mBinding.titleText.setText(title);
        mBinding.infoText.setText(info);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Attaches the surface when it exists and detaches it in surfaceDestroyed, so the player
        // never holds a destroyed surface.
        if (player != null)
            player.setVideoSurfaceHolder(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null)
            player.setVideoSurfaceHolder(null);
    }

    public void backClick(View view)
    {
        // Handles the layout's back control in the same way as the system back key.
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume after onCreate finds playWhenReady already true and does nothing;
        // only a resume after onPause restarts playback and the tick.
        if (player != null && !player.getPlayWhenReady()) {
            player.setPlayWhenReady(true);
            mHandler.removeMessages(6);
            mHandler.sendEmptyMessageDelayed(6,100);
        }
    }

    /**
     * Hides the animated view once its animation ends.
     */
    private AnimationManager.AnimationFinishListener animationFinishListener = new AnimationManager.AnimationFinishListener() {
        @Override
        public void onAnimationFinish(View v) {
            v.setVisibility(View.GONE);
        }
    };
}
