/*
 * Bottom popup that lists music entries with a cover, a name and a duration, and lets the user
 * pick one or preview its audio. A row tap hands the entry to the listener and closes the popup. A
 * tap on the play icon toggles an ExoPlayer preview of that entry's mp3 URL, loaded through the
 * application proxy. curPlayMusicId is shared by the click handler, the player listener and the
 * adapter, and -1 means nothing is playing. Starting a preview requests transient audio focus and
 * writes 1 under key 0x3d to the current device, and stopping writes 0 and abandons focus.
 * onCreate must build the focus listener and the player before any play tap.
 */
package com.renmeza.earphonesetup.v3ui.dialogview;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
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
import com.lxj.xpopup.core.BottomPopupView;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.http.res.MusicInfoFileVO;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.view.NetWorkImageView;

import java.io.IOException;
import java.util.List;

public class DialogLocalMusicList extends BottomPopupView {

    private RecyclerView contentRecyclerView;
    private List<MusicInfoFileVO> itemBeans;
    private ItemAdapter itemAdapter = new ItemAdapter();
    public interface OnItemSelectListener {
        void onItemSelect(MusicInfoFileVO id);
    }
    private OnItemSelectListener listener;
    private SimpleExoPlayer player;
    /**
     * Id of the row that shows the pause icon, or -1 for none; the adapter compares each item's id
     * against it on every bind.
     */
    private int curPlayMusicId;
    /**
     * Fetched lazily in requestAudioFocus and set back to null in abandonAudioFocus, so null means
     * this dialog holds no focus request.
     */
    private AudioManager mAudioMgr;
    /**
     * Stays null until initAudioFocus runs in onCreate; the same instance must be passed to both
     * requestAudioFocus and abandonAudioFocus so the two calls match.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = null;
    public DialogLocalMusicList(Context context, List<MusicInfoFileVO> itemBeans, OnItemSelectListener listener) {
        super(context);
        this.itemBeans = itemBeans;
        this.listener = listener;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_music_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        contentRecyclerView = findViewById(R.id.content_recyclerview);
        contentRecyclerView.setAdapter(itemAdapter);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (itemBeans != null)
            itemAdapter.setList(itemBeans);
        itemAdapter.addChildClickViewIds(R.id.play_status_imageview);
        itemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Tapping the icon of the row already playing stops it, and tapping any other row
                // switches playback to that row. Example: with id 5 playing, tapping 5 sets -1 and
                // stops, while tapping 7 sets 7 and prepares 7's URL. Either way two rows change
                // icon, so the whole list is redrawn.
                if (curPlayMusicId == itemAdapter.getItem(position).getId()) {
                    curPlayMusicId = -1;
                    stopVoice();
                } else {
                    curPlayMusicId = itemAdapter.getItem(position).getId();
                    // The icon is hidden for rows without an mp3 URL, so this branch is normally
                    // reached with a non-empty URL.
                    playVoice(itemAdapter.getItem(position).getMp3Url());
                }
                itemAdapter.notifyDataSetChanged();
            }
        });
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (listener != null) {
                    listener.onItemSelect(itemAdapter.getItem(position));
                }
                // Dismissing runs onDismiss, which stops any preview and resets the device value
                // before the popup closes.
                dismiss();
            }
        });
        initAudioFocus();
        initializePlayer();
    }
    private void initAudioFocus(){
        mAudioFocusChangeListener = focusChange -> {
            // Only a permanent loss stops the preview; transient and duck-style focus losses are
            // ignored. stopVoice clears curPlayMusicId, and the redraw turns the pause icon back
            // into play.
            if(focusChange == AudioManager.AUDIOFOCUS_LOSS)
            {
                stopVoice();
                itemAdapter.notifyDataSetChanged();
            }
        };
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            // Releasing frees the decoder and network resources; nulling the field lets stopVoice
            // and later calls see that no player exists.
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onDismiss() {
        // Stopping first ensures a preview never keeps sounding after the popup is gone.
        stopVoice();
        super.onDismiss();
    }

    private void abandonAudioFocus() {
        if(mAudioMgr != null) {
            mAudioMgr.abandonAudioFocus(mAudioFocusChangeListener);
            mAudioMgr = null;
        }
    }

    private void requestAudioFocus() {
        if(mAudioMgr == null) {
            mAudioMgr = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if(mAudioMgr != null) {
            // GAIN_TRANSIENT on STREAM_MUSIC asks other audio to give way only for the preview.
            // This runs on every play, reusing the manager while focus is held.
            mAudioMgr.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /**
     * Pauses rather than releases, so the same player can be prepared again for the next row. The
     * value 0 goes to the current device's BLE MAC under key 0x3d, and is skipped when no device
     * is current. The list is not redrawn here, so callers do that.
     */
    private void stopVoice(){
        curPlayMusicId = -1;
        if (player != null)
            player.setPlayWhenReady(false);
        abandonAudioFocus();

        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
        if (devicebind != null)
            QCYConnectManager.getInstance(getContext()).setSingleValue(devicebind.getBleMac(), 0x3d, 0);
    }
    /**
     * Steps: notify the device with 1, pause the current track, request focus, then prepare the
     * new source with the position reset and the state kept. Because playWhenReady is false at
     * prepare, playback actually starts in the STATE_READY branch of the player listener. player
     * must already exist, which initializePlayer in onCreate ensures.
     */
    private void playVoice(String url) {
        if (!TextUtils.isEmpty(url)) {

            Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
            if (devicebind != null)
                QCYConnectManager.getInstance(getContext()).setSingleValue(devicebind.getBleMac(), 0x3d, 1);
            player.setPlayWhenReady(false);

            // The player loads the URL returned by the application proxy, not the raw url.
            String proxyUrl = MyApplication.getProxy(getContext()).getProxyUrl(url);
            requestAudioFocus();
            MediaSource mediaSource = buildNetworkMediaSource(proxyUrl);
            player.prepare(mediaSource,true,false);
        }
    }
    private MediaSource buildNetworkMediaSource(String url) {
        // The user agent string is built from the context and the "Multimedia" label.
        DataSource.Factory mediaDataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "Multimedia"));
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // new Handler() binds to the looper of the calling thread, which is the UI thread here, so
        // the load error callback runs there.
        MediaSource styleTwoSource = new ExtractorMediaSource(Uri.parse(url), mediaDataSourceFactory,
                extractorsFactory, new Handler(), new ExtractorMediaSource.EventListener() {
            @Override
            public void onLoadError(IOException error) {
                //加载失败
            }
        });
        return styleTwoSource;
    }
    private void initializePlayer() {
        if (player == null) {
            // Built only once per dialog, with default renderers, track selection and buffering.
            player = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(getContext()), new DefaultTrackSelector(), new DefaultLoadControl());
            player.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
                    Log.e("VoiceTypeAdapter", "播放状态 onTimelineChanged");
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                    Log.e("VoiceTypeAdapter", "播放状态 onTracksChanged");
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    Log.e("VoiceTypeAdapter", "播放状态 isLoading" + isLoading);
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    Log.e("VoiceTypeAdapter", "播放状态 " + playWhenReady + ", " + playbackState);
                    // On end, the marker is cleared and the track is rewound and paused, so the
                    // row shows play again and a later prepare starts from zero.
                    if (playbackState == Player.STATE_ENDED) {
                        curPlayMusicId = -1;
                        itemAdapter.notifyDataSetChanged();
                        player.seekTo(0);
                        player.setPlayWhenReady(false);
                    } else if (playbackState == Player.STATE_READY) {
                        // A marker of -1 means the user stopped, so a track that becomes ready
                        // must not start on its own.
                        if (curPlayMusicId == -1) {
                            return;
                        }
                        // playVoice paused before prepare, so ready-and-paused here means a
                        // freshly prepared track. It is rewound and started once; after that
                        // playWhenReady is true and this branch is skipped.
                        if (player != null && !playWhenReady) {
                            player.seekTo(0);
                            player.setPlayWhenReady(true);
                        }
                    }
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    Log.e("VoiceTypeAdapter", "播放状态 onRepeatModeChanged");
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                    Log.e("VoiceTypeAdapter", "播放状态 onShuffleModeEnabledChanged");
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    // Only the marker and the icons are reset on error.
                    curPlayMusicId = -1;
                    itemAdapter.notifyDataSetChanged();
                    Log.e("VoiceTypeAdapter", "播放状态 onPlayerError");
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                    Log.e("VoiceTypeAdapter", "播放状态 onPositionDiscontinuity");
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                    Log.e("VoiceTypeAdapter", "播放状态 onPlaybackParametersChanged");
                }

                @Override
                public void onSeekProcessed() {
                    Log.e("VoiceTypeAdapter", "播放状态 onSeekProcessed");
                }
            });
            player.setPlayWhenReady(true);
        }
    }
    /**
     * Reads curPlayMusicId from the enclosing dialog at bind time, so every state change becomes
     * visible only through notifyDataSetChanged.
     */
    private class ItemAdapter extends BaseQuickAdapter<MusicInfoFileVO, BaseViewHolder> {
        public ItemAdapter() {
            super(R.layout.item_localmusic_list);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder baseViewHolder, MusicInfoFileVO musicInfoFileVO) {
            baseViewHolder.setText(R.id.music_name_textview, musicInfoFileVO.getName());
            // Treats total as seconds. Example: 125 gives "02:05", and 3725 gives "62:05" because
            // minutes are not split into hours.
            baseViewHolder.setText(R.id.music_info_textview, String.format("%02d:%02d", musicInfoFileVO.getTotal() / 60, musicInfoFileVO.getTotal() % 60));
            NetWorkImageView imageView = baseViewHolder.findView(R.id.cover_imageview);
            imageView.setImageUrl(musicInfoFileVO.getCover(), SizeUtils.dp2px(8), "");

            // Rows without an mp3 URL get no play icon, so they cannot be previewed.
            if (TextUtils.isEmpty(musicInfoFileVO.getMp3Url())){
                baseViewHolder.setGone(R.id.play_status_imageview, true);
            } else {
                baseViewHolder.setGone(R.id.play_status_imageview, false);
            }
            if (curPlayMusicId == musicInfoFileVO.getId())
                baseViewHolder.setImageResource(R.id.play_status_imageview, R.mipmap.v2ic_music_pause);
            else
                baseViewHolder.setImageResource(R.id.play_status_imageview, R.mipmap.v2ic_music_play);
        }
    }
}
