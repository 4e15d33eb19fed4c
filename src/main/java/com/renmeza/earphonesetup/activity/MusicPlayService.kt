/*
 * Streams a list of tracks through one ExoPlayer instance, passing each track URL through the
 * proxy from MyApplication before building an extractor media source. Clients bind, reach the
 * service through MusicBinder, set musicList, then call play, musicNext, musicPrev or pause.
 * curPlayMusicIndex is shared state: play looks it up from a track id, next and prev step it with
 * wrap-around, and pause, track end and player errors set it to -1. The player listener reads it
 * to decide whether a READY state starts output. Play and pause each post an EventBus message so
 * other components can refresh, and audio focus is requested on play and abandoned on pause.
 */
package com.renmeza.earphonesetup.activity

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.renmeza.base.MyApplication
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.http.res.MusicInfoFileVO
import com.renmeza.earphonesetup.model.EventBusMessage
import com.renmeza.utils.LogToFile

import org.greenrobot.eventbus.EventBus

class MusicPlayService : Service() {
    private val binder: IBinder = MusicBinder()

    /**
     * Created once in onCreate and nulled in onDestroy; play dereferences it with !!, so play must
     * not run before onCreate or after onDestroy.
     */
    private var player: SimpleExoPlayer? = null
    private var mAudioFocusChangeListener: AudioManager.OnAudioFocusChangeListener? = null
    private lateinit var notificationBuilder: NotificationCompat.Builder
    var notification: Notification? = null
    /**
     * Fetched lazily by requestAudioFocus and cleared by abandonAudioFocus, so non-null means a
     * focus request was made and not yet abandoned.
     */
    private var mAudioMgr: AudioManager? = null
    var curMusicInfo: MusicInfoFileVO? = null
    var musicList: List<MusicInfoFileVO>? = null
    var playStatus = 0
    var playMode = 0
    /**
     * Index into musicList of the current track, or -1 after pause, track end or a player error.
     */
    private var curPlayMusicIndex = 0

    /**
     * Bound clients read service to call this instance's methods directly; the same binder object
     * is returned for every bind.
     */
    inner class MusicBinder : Binder() {
        val service: MusicPlayService
            get() = this@MusicPlayService
    }

    override fun onBind(intent: Intent?): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        initAudioFocus()
        initializePlayer()
    }

    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }

    //MARK: 初始化音频焦点
    private fun initAudioFocus() {
        // Only a permanent loss is handled; transient losses and regained focus are ignored, so a
        // short interruption neither pauses nor resumes playback.
        mAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS -> pause()
            }
        }
    }

    //MARK: 抛弃音频焦点
    private fun abandonAudioFocus() {
        if (mAudioMgr != null) {
            mAudioMgr?.abandonAudioFocus(mAudioFocusChangeListener)
        }
        mAudioMgr = null
    }

    //MARK: 请求音频焦点
    private fun requestAudioFocus() {
        // The manager is reused until abandonAudioFocus clears it; focus is asked for as a
        // transient gain on the music stream, and the returned status is not checked before play
        // prepares the source.
        if (mAudioMgr == null) {
            mAudioMgr = baseContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        if (mAudioMgr != null) {
            mAudioMgr?.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        }
    }

    private fun buildNetworkMediaSource(url: String): MediaSource {
        val userAgent = Util.getUserAgent(applicationContext, "Multimedia")
        val defaultDataSourceFactory = DefaultDataSourceFactory(applicationContext, userAgent)
        val defaultExtractorsFactory = DefaultExtractorsFactory()

        // Handler() binds to the calling thread's Looper, so play must run on a thread that has
        // one; load errors handed to the listener lambda are dropped here.
        return ExtractorMediaSource(
                Uri.parse(url),
                defaultDataSourceFactory,
                defaultExtractorsFactory,
                Handler()) { e -> }
    }

    private fun initializePlayer() {
        // Makes repeated calls a no-op once a player exists.
        if (player == null) {
            val renderersFactory: RenderersFactory = DefaultRenderersFactory(baseContext)
            val defaultTrackSelector = DefaultTrackSelector()
            val defaultLoadControl: LoadControl = DefaultLoadControl()
            // If the factory yields null, the method returns before the listener and repeat mode
            // are set, leaving player null.
            player = ExoPlayerFactory.newSimpleInstance(
                    renderersFactory, defaultTrackSelector, defaultLoadControl)
                    ?: return

            player?.addListener(object : Player.EventListener {
                override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
                    Log.e("MusicPlayService", "播放状态 onTimelineChanged")
                }

                override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
                    Log.e("MusicPlayService", "播放状态 onTracksChanged")
                }

                override fun onLoadingChanged(isLoading: Boolean) {
                    Log.e("MusicPlayService", "播放状态 isLoading$isLoading")
                }

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    Log.e("MusicPlayService", "播放状态 $playWhenReady, $playbackState")
                    when (playbackState) {
                        Player.STATE_READY -> {
                            // Pause, end of track and player errors set the index to -1, so a
                            // later READY does not restart playback; any other value makes a
                            // READY that is not already playing seek to the start and play.
                            if (curPlayMusicIndex == -1) {
                                return
                            }
                            // play sets playWhenReady to false before prepare, so the READY that
                            // follows a fresh prepare lands here and starts output from position
                            // zero.
                            if (player != null && !playWhenReady) {
                                player?.seekTo(0)
                                player?.setPlayWhenReady(true)
                            }
                        }
                        // Rewinding and clearing playWhenReady leaves the track paused at its
                        // start, and the -1 index keeps the next READY from restarting it.
                        Player.STATE_ENDED -> {
                            curPlayMusicIndex = -1
                            player?.seekTo(0)
                            player?.setPlayWhenReady(false)
                        }
                    }
                }

                override fun onRepeatModeChanged(repeatMode: Int) {
                    Log.e("MusicPlayService", "播放状态 onRepeatModeChanged")
                }

                override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                    Log.e("MusicPlayService", "播放状态 onShuffleModeEnabledChanged")
                }

                override fun onPlayerError(error: ExoPlaybackException) {
                    curPlayMusicIndex = -1
                    Log.e("MusicPlayService", "播放状态 onPlayerError")
                }

                override fun onPositionDiscontinuity(reason: Int) {
                    Log.e("MusicPlayService", "播放状态 onPositionDiscontinuity")
                }

                override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
                    Log.e("MusicPlayService", "播放状态 onPlaybackParametersChanged")
                }

                override fun onSeekProcessed() {
                    Log.e("MusicPlayService", "播放状态 onSeekProcessed")
                }
            })
            // Repeat-one loops the prepared source; output stays off until the READY branch above
            // switches it on.
            player?.repeatMode = Player.REPEAT_MODE_ONE
            player?.setPlayWhenReady(false)
        }
    }

    /**
     * Wraps to the last track when the index is 0 or -1. With 3 tracks: index 2 gives index 1,
     * while index 0 gives the id of index 2, which play then maps back to an index by id.
     */
    fun musicPrev() {
        if (musicList == null || musicList?.isEmpty() == true) {
            return
        }
        var musicID = musicList!![musicList!!.size - 1].id
        if (curPlayMusicIndex > 0) {
            curPlayMusicIndex--
            musicID = musicList!![curPlayMusicIndex].id
        }
        play(musicID)
    }

    /**
     * Wraps to the first track at the end. With 3 tracks: index 2 gives the id of index 0, and
     * index -1 after pause increments to 0, so next after a pause plays the first track.
     */
    fun musicNext() {
        if (musicList == null || musicList?.isEmpty() == true) {
            return
        }
        var musicID = musicList!![0].id
        if (musicList!!.size > curPlayMusicIndex + 1) {
            curPlayMusicIndex++
            musicID = musicList!![curPlayMusicIndex].id
        }
        play(musicID)
    }

    //MARK: 播放
    fun play(musicID: Int) {
        // playStatus is set and the event is posted even when musicList is null or empty, in which
        // case nothing is prepared.
        playStatus = 1
        Log.e("MusicPlayService", "Play")
        if (musicList?.isEmpty() == false) {
            // If musicID is not in the list the index keeps its old value; after pause that value
            // is -1, so the id must match an entry or the lookup below fails.
            refreshCurrentPlayIndex(musicID)
            // A missing mp3Url is replaced by an empty string instead of skipping the track.
            val url = musicList!![curPlayMusicIndex].mp3Url ?: ""
            // Silences the previous track before the new source is prepared; the READY handler
            // turns output back on.
            player!!.setPlayWhenReady(false)
            val proxy = MyApplication.getProxy(applicationContext)
            val proxyUrl = proxy.getProxyUrl(url)
            requestAudioFocus()
            val mediaSource = buildNetworkMediaSource(proxyUrl!!)
            // resetPosition is true, so the new source starts from position zero.
            player!!.prepare(mediaSource, true, false)
        }
        EventBus.getDefault().post(EventBusMessage(EventBusMessage.EVENT_ACTION_MUSIC_ACTION))
    }

    /**
     * Linear scan where the first match wins on duplicate ids; a null list or an unknown id leaves
     * curMusicInfo and curPlayMusicIndex unchanged.
     */
    fun refreshCurrentPlayIndex(musicID: Int) {
        val count = musicList?.size
        if (count != null) {
            for (i in 0 until count) {
                if (musicID == musicList!![i].id) {
                    curMusicInfo = musicList!![i]
                    curPlayMusicIndex = i
                    break
                }
            }
        }
    }

    //MARK: 暂停播放
    fun pause() {
        playStatus = 0
        Log.e("MusicPlayService", "Pause")
        // Setting -1 stops the next READY from restarting playback and makes next and prev start
        // from the ends of the list.
        curPlayMusicIndex = -1
        player?.setPlayWhenReady(false)
        abandonAudioFocus()
        stopForeground(STOP_FOREGROUND_REMOVE)
        // stopSelf only ends the service once no client is still bound, so a bound player keeps
        // its state after pause.
        stopSelf()
        EventBus.getDefault().post(EventBusMessage(EventBusMessage.EVENT_ACTION_MUSIC_ACTION))
    }

    //MARK: 设置播放模式
    fun changePlayMode(mode: Int) {

    }

    /**
     * Creates a silent, low-importance channel with id "2", then promotes the service with
     * notification id 2; tapping it opens the app's launch intent. Any exception is logged and
     * swallowed, and the final log line runs in both cases.
     */
    private fun setForeground(title: String) {
        try {
            val manager: NotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val notificationIntent: Intent? = packageManager.getLaunchIntentForPackage(packageName)
            val contentIntent: PendingIntent = PendingIntent.getActivity(this, 0x3, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
            val id = "2"
            val channel = NotificationChannel(id, "MusicPlay", NotificationManager.IMPORTANCE_LOW)
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.setVibrationPattern(longArrayOf(0))
            channel.setSound(null, null)
            manager.createNotificationChannel(channel)
            notificationBuilder = NotificationCompat.Builder(this, id)
                    .setContentTitle(resources.getString(R.string.app_name))
                    .setContentText(title)
                    .setSmallIcon(R.drawable.statusicon_qcy)
                    .setColor(-0x5300)
            notification = notificationBuilder.build()
            startForeground(2, notification!!)
        } catch (e: Exception) {
            LogToFile.e("MusicPlayService", "创建前台通知错误：" + e.localizedMessage)
        }
        LogToFile.e("MusicPlayService", "创建前台通知")
    }

    companion object {
        val ACTION_PLAY = "Play"
        val ACTION_PAUSE = "Pause"
        val ACTION_STOP = "Stop"
        val ACTION_NEXT = "Next"
        val ACTION_PREV = "Prev"
    }
}
