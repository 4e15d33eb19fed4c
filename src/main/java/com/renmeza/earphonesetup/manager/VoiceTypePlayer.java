/*
 * Plays one network audio clip per language with ExoPlayer, as a toggle. playOrStopVoice stops
 * playback when called again with the language currently playing, and loads the new clip for any
 * other language. The player is created on each play and released on stop, at the end of playback
 * or on error. Each release posts EVENT_ACTION_STOPAUDIO on EventBus, and each start posts
 * EVENT_ACTION_PLAYAUDIO with the language. curlanuage holds the requested language, and an empty
 * value means none. Urls go through MyApplication.getProxy(...).getProxyUrl before loading.
 */
package com.renmeza.earphonesetup.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * Filename: VoiceTypePlayer
 * Description: 播放网络音频文件
 */
public class VoiceTypePlayer {
    private static VoiceTypePlayer instance;
    private Context mContext;
    /**
     * Language of the clip last requested. stopVoice empties it, but a natural end or an error
     * leaves it set.
     */
    private String curlanuage = "";
    private Devicebind earphone;
    private SimpleExoPlayer player;

    private VoiceTypePlayer(Context context){
        mContext = context;
    }

    public static VoiceTypePlayer getInstance(Context context) {
        if (instance == null) {
            synchronized (VoiceTypePlayer.class) {
                if (instance == null) {
                    // The application context is kept so the singleton does not hold an activity.
                    instance = new VoiceTypePlayer(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private void initializePlayer() {
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(mContext),
                    new DefaultTrackSelector(), new DefaultLoadControl());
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
                    Log.e("VoiceTypeAdapter","播放状态 "+playWhenReady+", "+playbackState);
                    // At the end, the clip is rewound and paused, then the player is released and
                    // the stop event is posted.
                    if (playbackState == Player.STATE_ENDED){
                        if (player != null) {
                            player.seekTo(0);
                            player.setPlayWhenReady(false);
                        }
                        onVoiceStop();
                    } else if (playbackState == Player.STATE_READY) {
                        // With no language requested, reaching READY does not start playback.
                        if (curlanuage.isEmpty()){
                            return;
                        }
                        // playVoice pauses the player before prepare, so this branch starts the
                        // new clip from position 0 once it has buffered.
                        if (player != null && !playWhenReady) {
                            player.seekTo(0);
                            player.setPlayWhenReady(true);
                        }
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
                    // An error releases the player like a normal stop but keeps curlanuage.
                    onVoiceStop();
                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onSeekProcessed() {

                }
            });
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Nulls the field after release, so further calls do nothing until a new play creates a
     * player.
     */
    protected void onDestroy() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.release();
        }
        player = null;
    }

    private void onVoiceStop() {
        this.onDestroy();
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_STOPAUDIO));
    }

    private void stopVoice() {
        curlanuage = "";
        this.onVoiceStop();
    }

    public void playOrStopVoice(String url, String language) {
        // The null check means that after a clip ends or fails, choosing the same language plays
        // it again instead of stopping.
        if (player != null && curlanuage.equals(language)) {
            this.stopVoice();
        } else {
            this.playVoice(url, language);
        }
    }

    private void playVoice(String url,String language) {
        curlanuage = language;
        this.initializePlayer();
        // Pauses any clip still playing, so the READY handler restarts the new source from the
        // beginning.
        player.setPlayWhenReady(false);
        MediaSource mediaSource = buildNetworkMediaSource(MyApplication.getProxy(mContext).getProxyUrl(url));
        // The two flags reset the playback position but keep the player's existing state.
        player.prepare(mediaSource, true, false);
        // Message EVENT_ACTION_PLAYAUDIO carries the language that started. Message EVENT_ACTION_STOPAUDIO marks the stop.
        EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_ACTION_PLAYAUDIO,curlanuage));
    }

    private MediaSource buildNetworkMediaSource(String url) {
        // The user-agent string is built from the app and the name "Multimedia".
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, "Multimedia"));
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // new Handler() binds to the calling thread's Looper, so playVoice must run on a thread
        // that has one. The load-error listener does nothing, so failures reach the player only
        // through onPlayerError.
        return new ExtractorMediaSource(Uri.parse(url), dataSourceFactory, extractorsFactory, new Handler(), new ExtractorMediaSource.EventListener() {
            @Override
            public void onLoadError(IOException error) {

            }
        });
    }
}
