/*
 * Shows a list of voice items fetched over HTTP for the current earphone, plays a short preview of
 * any item, and opens VoiceOTAActivity2 to install a chosen item. onCreate binds the views,
 * requests the list and builds one ExoPlayer that is reused for every preview. The HTTP reply
 * fills VoiceAdapter, and the adapter's child-click callbacks either start or stop a preview or
 * open the update screen. The adapter's current-play index is shared by the click handler, the
 * player listener and onPause, and playback only starts when the listener sees READY while an
 * index is set. Event bus messages redraw the list.
 */
package com.renmeza.earphonesetup.v2ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renmeza.base.BaseActivity;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.activity.BluetoothDisplayService;
import com.renmeza.earphonesetup.adapter.VoiceAdapter;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.EventBusMessage;
import com.renmeza.earphonesetup.ota.VoiceOTAActivity2;
import com.renmeza.earphonesetup.utils.DialogUtilsV2;
import com.renmeza.earphonesetup.utils.DimenUtil;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.manager.ToastManager;
import com.renmeza.utils.CustomDecoration;
import com.renmeza.utils.ScreenUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimbreListActivity extends BaseActivity {
    /**
     * Records which of the three app bar positions was last handled, so the offset listener
     * changes the title's visibility once per transition instead of on every scroll step.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED, // 展开
        COLLAPSED, // 折叠
        INTERNEDIATE // 中间状态
    }
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private AppBarLayout appBarLayout;
    private RelativeLayout layoutToolbar;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private VoiceAdapter voiceAdapter;
    /**
     * Starts as null, so the first offset callback always counts as a transition.
     */
    private CollapsingToolbarLayoutState state;
    private TextView titleTextView;
    private ImageView backImgView;

    /**
     * Created once by initializePlayer and shared by every preview, then released and set to null
     * in onDestroy.
     */
    private SimpleExoPlayer player;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timbre_list);
        initView();

        // Runs after initView because the reply is written into voiceAdapter, which initView
        // creates.
        loadVoiceListData();

        initializePlayer();
    }

    /**
     * The null check keeps a second call from building a second player. The listener below mostly
     * logs, and only the state and error callbacks change the play marker.
     */
    private void initializePlayer() {
        if (player == null) {
            DefaultRenderersFactory factory = new DefaultRenderersFactory(this);
            DefaultTrackSelector selector = new DefaultTrackSelector();
            DefaultLoadControl control = new DefaultLoadControl();
            player = ExoPlayerFactory.newSimpleInstance(factory, selector, control);
            player.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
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

                // The adapter's current item is the play marker, and -1 means no item is playing.
                // On ENDED the marker is cleared and the player is rewound and paused. On READY,
                // playback restarts from the start only while an item is marked and not yet playing.
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    Log.e("VoiceTypeAdapter", "播放状态 " + playWhenReady + ", " + playbackState);

                    if (playbackState == Player.STATE_ENDED) {
                        voiceAdapter.setCurPlayVoice(-1);
                        player.seekTo(0);
                        player.setPlayWhenReady(false);
                    } else if (playbackState == Player.STATE_READY) {
                        if (voiceAdapter.getCurPlayVoice() == -1) {
                            return;
                        }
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
                    // Clearing the marker means a later READY event will not restart playback of
                    // the failed item.
                    voiceAdapter.setCurPlayVoice(-1);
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
            // Play-when-ready is on from the start, but onItemTestVoiceClick calls playVoice,
            // which turns it off. It is turned back on only by the READY branch above.
            player.setPlayWhenReady(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Switched off while this screen is in front and switched back on in onPause.
        BluetoothDisplayService.setWindowPop(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            // The marker is cleared before pausing, so a READY event that arrives late will not
            // resume the preview.
            voiceAdapter.setCurPlayVoice(-1);
            player.setPlayWhenReady(false);
        }

        BluetoothDisplayService.setWindowPop(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.setPlayWhenReady(false);
            // Release frees the player's resources, and the null lets later checks such as the one
            // in onPause skip the player.
            player.release();
        }
        player = null;
    }

    /**
     * Pauses playback, then prepares a new source from the URL rewritten by the application's
     * proxy, with resetPosition true and resetState false, so each preview starts at zero. Loading
     * is asynchronous, so the caller sets the adapter marker right after this call and before
     * READY arrives, and that lets the listener start playback.
     */
    private void playVoice(String url) {
        player.setPlayWhenReady(false);
        MediaSource mediaSource = buildNetworkMediaSource(MyApplication.getProxy(this).getProxyUrl(url));
        player.prepare(mediaSource, true, false);
    }

    /**
     * Builds a progressive source that uses the default data source, with a user agent built from
     * "Multimedia", and the default extractors. Playback failures reach the player listener's
     * onPlayerError.
     */
    private MediaSource buildNetworkMediaSource(String url) {
        DataSource.Factory dataSourceFactory =
                new DefaultDataSourceFactory(this, Util.getUserAgent(this,
                        "Multimedia"));
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        return new ExtractorMediaSource(Uri.parse(url), dataSourceFactory, extractorsFactory,
                new Handler(), new ExtractorMediaSource.EventListener() {
            @Override
            public void onLoadError(IOException error) {
            }
        });
    }


    private void  initView() {
        toolbar = findViewById(R.id.toolbar);
        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        appBarLayout = findViewById(R.id.app_bar_layout);
        layoutToolbar = findViewById(R.id.layout_toolbar);
        recyclerView = findViewById(R.id.recycler_view);
        smartRefreshLayout = findViewById(R.id.smart_layout);
        // Pull-to-refresh is turned off, so the layout only hosts the list.
        smartRefreshLayout.setEnableRefresh(false);

        titleTextView = findViewById(R.id.tv_my_home_small);
        backImgView = findViewById(R.id.back_img);
        backImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        voiceAdapter = new VoiceAdapter();
        recyclerView.setAdapter(voiceAdapter);
        recyclerView.addItemDecoration(new CustomDecoration(this, 1,
                R.drawable.divider_voicetype, ScreenUtils.dip2px(this, 21)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Tapping a whole row does nothing. Only the two child-view callbacks below act.
        voiceAdapter.setOnItemClickListener(position -> {

        });
        voiceAdapter.setOnItemChildClickListener(new VoiceAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(int position) {
                // An update needs a current device with a live BLE connection. Without one, only a
                // toast is shown.
                Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
                if (devicebind == null || !devicebind.isBleConnected()){
                    ToastManager.showBlackToast(mContext, mContext.getString(R.string.ota_noconnect));
                    return;
                }
                // If either earbud reports zero or less battery, for example left 80 and right 0,
                // the code only shows a notice with one OK button and starts no update.
                if(devicebind.getLeftBattery() <= 0 || devicebind.getRightBattery() <= 0){
                    DialogUtilsV2.createMessageDialog(
                            mContext, mContext.getResources().getString(R.string.common_tip),
                            getString(R.string.ota_notwo), mContext.getString(R.string.button_ok), "",
                            new DialogUtilsV2.CommonDialogListener() {
                                @Override
                                public boolean onOk() {
                                    return true;
                                }

                                @Override
                                public boolean onCancel() {
                                    return false;
                                }
                            }).show();
                }else {
                    DialogUtilsV2.createMessageDialog(mContext, mContext.getString(R.string.common_tip),
                            mContext.getString(R.string.v2_voiceota_dialogmsg), mContext.getString(R.string.dialog_ok), mContext.getString(R.string.dialog_cancel), new DialogUtilsV2.CommonDialogListener() {
                                @Override
                                public boolean onOk() {
                                    JSONObject jsonObject = voiceAdapter.getItemJson(position);
                                    // The current device is read again when the user confirms, so
                                    // a device that went away while the dialog was open ends in a
                                    // toast instead of an intent.
                                    Devicebind devicebind  = EarphoneListManager.getInstance().getCurDevice();
                                    if (devicebind == null) {
                                        ToastManager.showBlackToast(mContext, mContext.getString(R.string.ota_noconnect));
                                        return true;
                                    }
                                    //升级的时候跳转到OTAActivity
                                    Intent intent = new Intent(mContext, VoiceOTAActivity2.class);
                                    intent.putExtra("OTAType", devicebind.getOtaType());
                                    intent.putExtra("DeviceMac", devicebind.getBleMac());
                                    intent.putExtra("curVersion", devicebind.getVarsionInfo());
                                    intent.putExtra("title", jsonObject.optString("name"));
                                    intent.putExtra("ID", jsonObject.optInt("id"));
                                    // With Android's org.json, optString gives "" for a missing
                                    // key and the text "null" for a JSON null. In both cases the
                                    // plain check image is sent as imgUrl. Otherwise the image
                                    // list is sent as bgImgUrl.
                                    String imgList = jsonObject.optString("imageList");
                                    if (imgList.isEmpty() || imgList.equalsIgnoreCase("null")){
                                        intent.putExtra("imgUrl", jsonObject.optString("checkImage"));
                                    }else
                                        intent.putExtra("bgImgUrl", imgList);

                                    intent.putExtra("url", jsonObject.optString("url"));
                                    intent.putExtra("lanuageString", jsonObject.optString("promptSign"));
                                    mContext.startActivity(intent);
                                    return true;
                                }

                                @Override
                                public boolean onCancel() {
                                    return true;
                                }
                            }).show();
                }
            }

            @Override
            public void onItemTestVoiceClick(int position) {
                // A tap on the item that is marked and playing stops it. Any other tap, including
                // one on the marked item while paused, starts that item's preview from zero.
                if(player.getPlayWhenReady() && voiceAdapter.getCurPlayVoice() == position){
                    voiceAdapter.setCurPlayVoice(-1);
                    player.setPlayWhenReady(false);
                }else {
                    JSONObject jsonObject = voiceAdapter.getItemJson(position);
                    // Nothing plays when the adapter has no JSON for the tapped position.
                    if (jsonObject != null){
                        playVoice(jsonObject.optString("auditionUrl"));
                        voiceAdapter.setCurPlayVoice(position);
                    }
                }
            }
        });

        // verticalOffset is 0 when the bar is fully expanded and grows more negative while it
        // collapses. A magnitude of at least the total scroll range counts as collapsed, and
        // anything between counts as intermediate. The title shows only when the bar is collapsed.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset == 0) { // 展开
                if (state != CollapsingToolbarLayoutState.EXPANDED) {
                    titleTextView.setVisibility(View.GONE);
                    state = CollapsingToolbarLayoutState.EXPANDED;
                }
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) { // 折叠
                titleTextView.setVisibility(View.VISIBLE);
                state = CollapsingToolbarLayoutState.COLLAPSED;
            } else { // 中间状态
                // Past the 95 dp mark the alpha is the offset divided by that distance. For
                // example, if 95 dp is 190 px and the offset is -200, the alpha is 200/190.
                if (Math.abs(verticalOffset) >= DimenUtil.dp2px(this, 95)) {
                    titleTextView.setAlpha(
                            (float) Math.abs(verticalOffset) / DimenUtil.dp2px(this, 95));
                }
                if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                    titleTextView.setVisibility(View.GONE);
                    state = CollapsingToolbarLayoutState.INTERNEDIATE;
                }
            }
        });
    }

    private void loadVoiceListData(){
        // With no current device no request is sent, and the list stays empty.
        Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
        if (devicebind != null){
            HTTPApi.getAllVoiceList(devicebind.getVendorIdInt(), devicebind.getVarsionInfo(), new HTTPApi.JsonCallback() {
                @Override
                public void onFailure(Call call, int code, String msg) {
                    Log.e("Service", msg);
                }

                @Override
                public void onResponse(Call call, final JSONObject response) throws IOException {
                    // The reply is posted to mHandler, so the adapter is updated through that
                    // handler and not on the HTTP callback thread.
                    mHandler.post(() -> initVoiceView(response));
                }
            });
        }
    }

    private void initVoiceView(JSONObject response){
        // If "data" is absent or null, the method returns. optJSONArray passes null to the adapter
        // when "earphoneCuetoneItems" is missing. Any exception is swallowed, and the list keeps
        // its old contents.
        try {
            if(response.isNull("data"))
                return;
            JSONObject dataJson = response.getJSONObject("data");
            JSONArray array = dataJson.optJSONArray("earphoneCuetoneItems");
            voiceAdapter.setJsonArray(array);
        }catch (Exception e){
        }
    }

    //接受广播
    @Override
    protected void onMessageReceive(EventBusMessage msgEvent) {
        super.onMessageReceive(msgEvent);

        // A successful voice change redraws every row. A language change redraws only when the
        // message's MAC matches the current device, ignoring case.
        if(msgEvent.getCode() == EventBusMessage.EVENT_CHANGE_VOICE_SUCCESS){
            voiceAdapter.notifyDataSetChanged();
        }else if(msgEvent.getCode() == EventBusMessage.EVENT_BLE_LANGUAGE_CHANGE){
            Devicebind devicebind = EarphoneListManager.getInstance().getCurDevice();
            String deviceInfo = (String) msgEvent.getObj();
            if (devicebind != null && msgEvent.getMessage().equalsIgnoreCase(devicebind.getBleMac())){
                voiceAdapter.notifyDataSetChanged();
            }
        }
    }

}
