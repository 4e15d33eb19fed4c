/*
 * Lets the user pick one of several modes for the current earphone and hear a sample of it. The
 * command id and mode list come from the "objJson" extra. A grid tap sends the chosen index to the
 * device through QCYConnectManager and asks it to report back. The highlighted cell, preview image
 * and tip are read from a cached value under the key "<bleMac>_SINGLEVALUE_<cmdid>" each time an
 * EVENT_SINGLEVALUE_CHANGE message for this command arrives. One SimpleExoPlayer, created in
 * onCreate and released in onDestroy, plays the sample, and stopCheckTask polls on mHandler to cut
 * playback shortly before the end.
 */
package com.renmeza.earphonesetup.v2ui.activity

import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.SizeUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.gson.Gson
import com.renmeza.base.BaseTitleActivity
import com.renmeza.base.MyApplication
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivitySpaceAudioBinding
import com.renmeza.earphonesetup.databinding.ItemSpaceModelBinding
import com.renmeza.earphonesetup.manager.EarphoneListManager
import com.renmeza.earphonesetup.manager.QCYConnectManager
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.earphonesetup.v3ui.view.BaseDecoration
import com.renmeza.manager.ToastManager

class SpaceAudioActivity : BaseTitleActivity() {
    private lateinit var mBinding: ActivitySpaceAudioBinding
    /**
     * Used in every cache key and device request. It is replaced by cmdid when the extra parses to
     * a non-null object.
     */
    private var spaceCMDID = 0x5B
    /**
     * Stays null when the extra is missing or has no subItem. Then the grid gets no models and
     * every lookup by index finds nothing.
     */
    private var modeList: List<SpaceItemBean?>? = null
    
    private var player: SimpleExoPlayer? = null
    /**
     * Set true just before stopCheckTask stops playback, and cleared when playback reaches READY
     * while playing.
     */
    private var isStoppingManually = false
    
    // 轮询检查播放进度
    private val stopCheckTask = object : Runnable {
        // Does nothing unless the player is playing and READY. Otherwise it does not repost
        // itself, so polling only restarts when onPlayerStateChanged posts it again.
        override fun run() {
            player?.let {
                if (it.playWhenReady && it.playbackState == Player.STATE_READY) {
                    val duration = it.duration
                    val currentPos = it.currentPosition

                    // The check on duration > 0 skips lengths that are not yet known. Example:
                    // duration 4200 ms at position 3750 leaves 450 ms, which is under 500, so
                    // playback is cut.
                    if (duration > 0 && (duration - currentPos) < 500) {
                        Log.e("VoiceTypeAdapter", "WAV 即将结束，手动切断以消除杂音")
                        isStoppingManually = true // 标记正在停止
                        // stopVoice resets the player, which reports a non-playing state, so the
                        // listener also removes any queued run of this task.
                        stopVoice()
                        return
                    }

                    // Reposts every 30 ms, so the cut lands at most about 30 ms after the position
                    // enters the last 500 ms.
                    mHandler!!.postDelayed(this, 30)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivitySpaceAudioBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Must exist before initializePlayer, because the listener and stopCheckTask dereference
        // mHandler with !!.
        mHandler = Handler(mainLooper)
        val toolbarTitle = intent.getStringExtra("title")
        initTitleLayout(toolbarTitle)
        
        val objJson = intent.getStringExtra("objJson")
        // Gson returns null for a null or empty string, leaving spaceCMDID and modeList at their
        // defaults.
        val spaceAudioJson = Gson().fromJson(objJson, SpaceAudioJson::class.java)
        spaceAudioJson?.let {
            this.spaceCMDID = it.cmdid
            this.modeList = it.subItem
        }
        mBinding.backImg.setOnClickListener { finish() }
        initModelSelectRV()
        
        // 试听按钮逻辑
        mBinding.btnTry.setOnClickListener {
            player?.let {
                // playWhenReady serves as the toggle state. While it is true, a tap pauses and
                // rewinds but keeps the prepared source.
                if (it.playWhenReady) {
                    it.playWhenReady = false
                    it.seekTo(0)
                    mBinding.btnTry.text = getString(R.string.home_spaceaudio_try)
                } else {
                    // 如果播放器处于空闲状态，重新设置源
                    if (it.playbackState == Player.STATE_IDLE) {
                        val currentDevice = EarphoneListManager.getInstance().curDevice
                        if (currentDevice != null) {
                            // %d writes the id in decimal, e.g. cmdid 12 gives
                            // "<bleMac>_SINGLEVALUE_12". The same format is used in onBind and
                            // onMessageReceive.
                            val key = String.format("%s_SINGLEVALUE_%d", currentDevice.bleMac, spaceCMDID)
                            val currentIndex = QCYConnectManager.getInstance(mContext).getSingleKVValue(key)
                            modeList?.find { item -> item!!.index == currentIndex }?.let { item ->
                                playVoice(item.mp3Url)
                            }
                        }
                    } else {
                        // The player is still prepared after a pause, so resuming only needs
                        // playWhenReady.
                        it.playWhenReady = true
                    }
                    mBinding.btnTry.text = getString(R.string.home_spaceaudio_tryend)
                }
            }
        }
        
        initAudioFocus()
        initializePlayer()
        
        // The reply arrives later as an EVENT_SINGLEVALUE_CHANGE message. That message fills the
        // preview and tip and moves the highlight.
        val currentDevice = EarphoneListManager.getInstance().curDevice
        if (currentDevice != null) {
            QCYConnectManager.getInstance(mContext).requestCMDData(currentDevice.bleMac, spaceCMDID)
        }
    }

    fun initModelSelectRV() {
        mBinding.rvModelselect.addItemDecoration(BaseDecoration(SizeUtils.dp2px(8f), 0, SizeUtils.dp2px(8f), 0))
        mBinding.rvModelselect.grid(3).setup {
            addType<SpaceItemBean> { R.layout.item_space_model }

            onClick(R.id.root_layout) {
                val currentDevice = EarphoneListManager.getInstance().curDevice
                if (currentDevice != null) {
                    // When isTWSConnect is false, only a toast is shown and no value is sent.
                    if (!currentDevice.isTWSConnect) {
                        ToastManager.show(mContext, R.string.anc_fail_notws)
                        return@onClick
                    }
                    
                    var configItem = getModel<SpaceItemBean>()
                    // The highlight is not changed here. It moves only after the reply to
                    // requestCMDData updates the cache and onMessageReceive rebinds the grid.
                    QCYConnectManager.getInstance(context).setSingleValue(currentDevice.bleMac, spaceCMDID, configItem.index)
                    QCYConnectManager.getInstance(context).requestCMDData(currentDevice.bleMac, spaceCMDID)
                    // Any sample still playing belongs to the previous mode, so it is stopped and
                    // the button label reset.
                    stopVoice()
                }
            }

            // Each bind reads the cached value, so the highlight follows what the device last
            // reported, not the tap itself.
            onBind {
                val model = getModel<SpaceItemBean>()
                val bd: ItemSpaceModelBinding = getBinding<ItemSpaceModelBinding>()

                bd.nameTextview.text = model.name
                
                var isSelected = false
                val currentDevice = EarphoneListManager.getInstance().curDevice
                if (currentDevice != null) {
                    val key = String.format("%s_SINGLEVALUE_%d", currentDevice.bleMac, spaceCMDID)
                    val value = QCYConnectManager.getInstance(context).getSingleKVValue(key)
                    isSelected = value == model.index
                }
                
                bd.rootLayout.isSelected = isSelected
                if (isSelected) {
                    bd.nameTextview.setTextColor(getColor(R.color.white))
                    bd.iconImageview.setImageUrl(model.imgcheck)
                } else {
                    bd.nameTextview.setTextColor(getColor(R.color.colorText1))
                    bd.iconImageview.setImageUrl(model.img)
                }
            }
        }.setModels(modeList)
    }

    override fun onMessageReceive(message: EventBusMessage?) {
        super.onMessageReceive(message)
        if (message != null) {
            // Other event codes are passed to the superclass only and ignored here.
            if (message.code == EventBusMessage.EVENT_SINGLEVALUE_CHANGE) {
                // For code 106 the value is the command id the earphone reported.
                if (message.value.toInt() == spaceCMDID) {
                    var configItem: SpaceItemBean? = null
                    val currentDevice = EarphoneListManager.getInstance().curDevice
                    if (currentDevice != null) {
                        val key = String.format("%s_SINGLEVALUE_%d", currentDevice.bleMac, spaceCMDID)
                        val value = QCYConnectManager.getInstance(mContext).getSingleKVValue(key)
                        
                        // With no match, for example before the cache holds a value, the preview
                        // and tip stay as they were, but the grid is still rebound.
                        configItem = modeList?.find { item -> item!!.index == value }
                        configItem?.let { item ->
                            mBinding.ivPreview.setImageUrl(item.previewImg)
                            mBinding.tvTip.text = item.describe
                        }
                    }
                    // Rebinding every cell makes onBind re-read the cache and move the selection.
                    mBinding.rvModelselect.bindingAdapter.notifyDataSetChanged()
                }
            }
        }
    }
    
    /**
     * Main-looper handler that runs stopCheckTask. It is also used with !! from the player
     * listener.
     */
    private var mHandler: Handler? = null
    private var mAudioFocusChangeListener: AudioManager.OnAudioFocusChangeListener? = null
    private var mAudioMgr: AudioManager? = null

    private fun initAudioFocus() {
        mAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        }
    }


    override fun onPause() {
        super.onPause()
        stopVoice()
    }

    override fun onDestroy() {
        // Drops any queued check before the player is released and cleared.
        mHandler?.removeCallbacks(stopCheckTask)
        player?.release()
        player = null
        super.onDestroy()
    }

    private fun abandonAudioFocus() {
        // Clearing mAudioMgr makes a repeated call do nothing, and requestAudioFocus fetches the
        // service again next time.
        if (mAudioMgr != null) {
            mAudioMgr!!.abandonAudioFocus(mAudioFocusChangeListener)
            mAudioMgr = null
        }
    }

    private fun requestAudioFocus() {
        if (mAudioMgr == null) {
            mAudioMgr = (getSystemService(AUDIO_SERVICE) as AudioManager)
        }
        if (mAudioMgr != null) {
            // Asks for transient focus for the short sample. The result is not read, and playVoice
            // prepares the player right after in any case.
            mAudioMgr!!.requestAudioFocus(
                mAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        }
    }

    /**
     * Called from onPause, a grid tap and stopCheckTask. stop(true) drops the source, so the
     * player is left IDLE and the next try tap goes through playVoice.
     */
    fun stopVoice() {
        player?.apply {
            playWhenReady = false
            stop(true) // true 表示重置播放器状态
            seekTo(0)
        }
        abandonAudioFocus()
        mBinding.btnTry.text = getString(R.string.home_spaceaudio_try)
    }


    private fun playVoice(url: String?) {
        // A null or empty url returns at once, so no focus is requested and the player is
        // untouched.
        if (!TextUtils.isEmpty(url)) {
            val proxy = MyApplication.getProxy(mContext)
            // The player reads from the URL returned by the proxy rather than from the given one.
            val proxyUrl = proxy.getProxyUrl(url)
            requestAudioFocus()
            val mediaSource = buildNetworkMediaSource(proxyUrl)
            player?.apply {
                // Once buffering reaches READY with playWhenReady true, the listener starts
                // stopCheckTask.
                prepare(mediaSource)
                playWhenReady = true
                // 再次强制归零
                seekTo(0)
            }
        }
    }

    private fun buildNetworkMediaSource(url: String?): MediaSource {
        // Builds a new factory on each call, with a user agent built from the context and the
        // fixed name.
        val dataSourceFactory: DataSource.Factory =
            DefaultDataSourceFactory(mContext,
                Util.getUserAgent(mContext, "Multimedia"))
        val extractorsFactory: ExtractorsFactory = DefaultExtractorsFactory()
        // A null url passes a null Uri into the source.
        return ExtractorMediaSource(
            if (url != null) Uri.parse(url) else null, dataSourceFactory,
            extractorsFactory, Handler()
        ) { }
    }

    // 初始化播放器
    private fun initializePlayer() {
        // The guard keeps a repeated call from creating a second player.
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(
                DefaultRenderersFactory(mContext),
                DefaultTrackSelector(),
                DefaultLoadControl()
            )
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MUSIC)
                .build()
            // false leaves audio focus to requestAudioFocus and abandonAudioFocus instead of the
            // player.
            player?.setAudioAttributes(audioAttributes, false)
            player?.addListener(object : Player.EventListener {
                override fun onTimelineChanged(
                    timeline: Timeline,
                    manifest: Any?,
                    reason: Int
                ) {
                    Log.e("VoiceTypeAdapter", "播放状态 onTimelineChanged")
                }

                override fun onTracksChanged(
                    trackGroups: TrackGroupArray,
                    trackSelections: TrackSelectionArray
                ) {
                    Log.e("VoiceTypeAdapter", "播放状态 onTracksChanged")
                }

                override fun onLoadingChanged(isLoading: Boolean) {
                    Log.e("VoiceTypeAdapter", "播放状态 isLoading$isLoading")
                }

                override fun onPlayerStateChanged(
                    playWhenReady: Boolean,
                    playbackState: Int
                ) {
                    Log.e(
                        "VoiceTypeAdapter", "播放状态 " + playWhenReady
                            + ", " + playbackState
                    )
                    // This is where stopCheckTask is started. Every other state combination
                    // removes pending runs, including pause, buffering and IDLE after stop(true).
                    if (playWhenReady && playbackState == Player.STATE_READY) {
                        isStoppingManually = false
                        mHandler!!.post(stopCheckTask)
                    } else {
                        mHandler!!.removeCallbacks(stopCheckTask)
                    }

                    // Resets the label on a natural end. In most runs stopCheckTask has already
                    // stopped playback within the last 500 ms.
                    if (playbackState == Player.STATE_ENDED) {
                        // 更新按钮状态
                        mBinding.btnTry.setText(getString(R.string.home_spaceaudio_try))
                    }
                }

                override fun onRepeatModeChanged(repeatMode: Int) {
                    Log.e("VoiceTypeAdapter", "播放状态 onRepeatModeChanged")
                }

                override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                    Log.e("VoiceTypeAdapter", "播放状态 onShuffleModeEnabledChanged")
                }

                // Errors are only logged, and the button label keeps whatever text it had.
                override fun onPlayerError(error: ExoPlaybackException) {
                    Log.e("VoiceTypeAdapter", "播放状态 onPlayerError")
                }

                override fun onPositionDiscontinuity(reason: Int) {
                    Log.e("VoiceTypeAdapter", "播放状态 onPositionDiscontinuity")
                }

                override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                    Log.e("VoiceTypeAdapter", "播放状态 onPlaybackParametersChanged")
                }

                override fun onSeekProcessed() {
                    Log.e("VoiceTypeAdapter", "播放状态 onSeekProcessed")
                }
            })
        }
    }


}
