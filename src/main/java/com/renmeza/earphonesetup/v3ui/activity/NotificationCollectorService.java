/*
 * Forwards phone notifications and current music to the watch through QCYWatchManager. As a
 * notification listener it filters each posted notification on the callback thread. It then
 * extracts title and content on a background thread, looks up the per-app setting stored with
 * LitePal and, if that setting allows it, queues a send to the watch. Once started with listener
 * access granted, it also follows active media sessions and pushes track title, artist and play
 * state. It also registers a RemoteController whose metadata updates push track info as well.
 */
package com.renmeza.earphonesetup.v3ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.RemoteController;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import com.evvirio.bluetooth.model.EABleMusicRespond;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.evterio.mvvmlibs.tools.Logs;
import com.renmeza.earphonesetup.utils.SettingUtils;
import com.renmeza.earphonesetup.v3ui.bean.NotificationAppBean;
import com.renmeza.earphonesetup.v3ui.mamager.APPNotificationMamager;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.utils.LogToFile;
import com.yc.pedometer.utils.EmojiUtil;

import java.util.List;

import org.litepal.LitePal;

public class NotificationCollectorService extends NotificationListenerService implements RemoteController.OnClientUpdateListener {
    private static final String TAG = "通知监听消息";

    /**
     * Set to true on every onStartCommand; nothing in this class sets it back to false.
     */
    public static boolean isRunning;
    public RemoteController remoteController;
    private static long lastSMSTime;
    private static String lastSMS = "";
    /**
     * Controllers last reported by MediaSessionManager; the same session callback is registered on
     * each one.
     */
    private List<MediaController> mActiveSessions;
    /**
     * Created once and reused for every controller.
     */
    private MediaController.Callback mSessionCallback;

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        sbn.getPackageName();
        LogToFile.d(TAG, "收到消息：" + sbn.getPackageName());
        // The global message switch gates everything, including the own-app check below.
        if (!APPNotificationMamager.isMessageOpen()) {
            return;
        }
        // Notifications posted by this app are never forwarded.
        if (sbn.getPackageName().equals(getApplication().getPackageName()))
            return;
        // For this package, only notifications on a channel whose id begins with "message_channel"
        // pass; every other channel is dropped here.
        if (sbn.getPackageName().equals("com.tencent.mm")) {
            //微信
            String  channelId = sbn.getNotification().getChannelId();
            com.renmeza.qcylibrary.utils.LogToFile.d(TAG, "原始消息ChannelID： " + sbn+ channelId);
            if(channelId.startsWith("message_channel")){

            }else{
                return;
            }
        }
        // Extraction, database lookup and queueing run on ThreadUtils' single-thread pool. The
        // task always returns null and its callbacks do nothing.
        ThreadUtils.executeBySingle(new ThreadUtils.Task<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                String[] noticeData = APPNotificationMamager.getNoticeData(sbn.getNotification(), sbn.getPackageName());
                String title = null;
                String content = null;
                String pkn = sbn.getPackageName();
                // Title and content stay null unless getNoticeData returns at least two entries,
                // and a null or empty value later blocks sending.
                if (noticeData != null && noticeData.length > 1) {
                    title = noticeData[0];
                    // Emoji are stripped from title and content unless isS9 reports true.
                    if (!TextUtils.isEmpty(title) && !QCYWatchManager.getInstance().isS9()) {
                        title = EmojiUtil.getInstance().filterEmoji(title);
                    }
                    content = noticeData[1];
                    if (!TextUtils.isEmpty(content) && !QCYWatchManager.getInstance().isS9())
                        content = EmojiUtil.getInstance().filterEmoji(content);
                    Logs.d("通知消息filterEmoji", sbn.getPackageName());
                }

                String packageName = sbn.getPackageName() + "\n";
                packageName += sbn.getGroupKey()+ "\n";
                packageName += sbn.getKey()+ "\n";
                packageName += sbn.getTag()+ "\n";

                com.renmeza.qcylibrary.utils.LogToFile.d(TAG, "原始消息： " + sbn + " " + Thread.currentThread());
                com.renmeza.qcylibrary.utils.LogToFile.d(TAG, "消息通知内容= " + sbn.getPackageName());

                // 按包名查找设置，找不到时使用默认的 other 设置
                NotificationAppBean bean = LitePal.where("appPackage = ?", sbn.getPackageName()).findFirst(NotificationAppBean.class);
                if (bean == null) {//other
                    // This fallback applies when the app has no record of its own. Sending needs
                    // the fallback row to exist with notify on and both title and content
                    // non-empty, and the fallback row's appType is what gets sent.
                    NotificationAppBean otherBean = LitePal.where("appPackage = ?", "default.other").findFirst(NotificationAppBean.class);
                    if (otherBean != null && otherBean.isNotify() && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(title))
                    {
                        final String finalTitle = title;
                        final String finalContent = content;
                        // Queued through runCmd; this path calls nextCMD itself after
                        // sendNoticeToBle.
                        QCYWatchManager.getInstance().runCmd(()->{
                            QCYWatchManager.getInstance().sendNoticeToBle(finalTitle,finalContent,otherBean.getAppType(),pkn);
                            QCYWatchManager.getInstance().nextCMD();
                        });
                    }
                } else if (bean.isNotify()){//找到了非other的消息
                    // An app whose own record has appType 3 is never forwarded, even with notify
                    // on. A record with notify off falls through without sending.
                    if (bean.getAppType() == 3){
                        return null;
                    }else{
                        // Both parts must be non-empty before anything is queued.
                        if(TextUtils.isEmpty(content) || TextUtils.isEmpty(title))
                            return null;
                        // Title and content are reassigned above, so final copies are needed for
                        // use inside the lambda.
                        final String finalTitle = title;
                        final String finalContent = content;
                        final String finalPkn = pkn;
                        QCYWatchManager.getInstance().runCmd(()->{
                            QCYWatchManager.getInstance().sendNoticeToBle(finalTitle,finalContent,bean.getAppType(),finalPkn);
                        });
                        Logs.d("sendNoticeToBle " + finalPkn);
                    }
                }

                return null;
            }

            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFail(Throwable t) {

            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "MediaControllerService onStartCommand");
        // Session and remote-controller tracking need notification-listener access; without it
        // only isRunning is set.
        if (SettingUtils.isNotificationListenerEnabled(this)) {//需要通知权限才能监听音乐
            initMediaSessionManager();
            registerRemoteController();
        }
        isRunning = true;
        return super.onStartCommand(intent, flags, startId);
    }

    private void initMediaSessionManager() {
        try {
            MediaSessionManager mediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
            // The session calls accept this notification listener's component as the caller's
            // credential for reading other apps' sessions.
            ComponentName mediaControllerService = new ComponentName(this, NotificationCollectorService.class);
            mediaSessionManager.addOnActiveSessionsChangedListener(new MediaSessionManager.OnActiveSessionsChangedListener() {
                @Override
                public void onActiveSessionsChanged(List<MediaController> list) {
                    // On each change the stored list is replaced by the new one, and the callback
                    // is registered on its controllers.
                    if (list != null) {
                        for (MediaController mediaController : list) {
                            Log.e(TAG, "MyApplication onActiveSessionsChanged mediaController.getPackageName: " + mediaController.getPackageName());
                            // 赋值
                            synchronized (this) {
                                mActiveSessions = list;
                                registerSessionCallbacks();
                            }
                        }
                    }

                }
            }, mediaControllerService);

            // Reads the sessions already active at start, since the listener only reports later
            // changes. Any exception in this setup is swallowed, which leaves sessions untracked.
            synchronized (this) {
                mActiveSessions = mediaSessionManager.getActiveSessions(mediaControllerService);
                registerSessionCallbacks();
            }
        } catch (Exception e) {
        }
    }

    private void registerSessionCallbacks() {
        // mActiveSessions must be set before this runs; both callers assign it first.
        for (MediaController mediaController : mActiveSessions) {
            if (mSessionCallback == null) {
                mSessionCallback = new MediaController.Callback() {
                    @Override
                    public void onMetadataChanged(MediaMetadata metadata) {
                        // Title and artist are forwarded with status playing on every metadata
                        // change; the album fields are only logged.
                        if (metadata != null) {
                            String trackName = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
                            String artistName = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
                            String albumArtistName = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ARTIST);
                            String albumName = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM);
                            Log.i(TAG, "---------------------------------");
                            Log.i(TAG, "| trackName: " + trackName);
                            Log.i(TAG, "| artistName: " + artistName);
                            Log.i(TAG, "| albumArtistName: " + albumArtistName);
                            Log.i(TAG, "| albumName: " + albumName);
                            Log.i(TAG, "---------------------------------");
                            /*
                                    * 音乐控制数据实体类
                                    */
                            EABleMusicRespond respond = new EABleMusicRespond();
                            respond.setContent(trackName);
                            respond.setArtist(artistName);
                            respond.setE_status(EABleMusicRespond.MusicStatus.playing);
                            com.renmeza.qcylibrary.utils.LogToFile.i(TAG, "音乐信息改变 " +  new Gson().toJson(respond));
                            QCYWatchManager.getInstance().setMusicInfo(respond);
                        }
                    }

                    @Override
                    public void onPlaybackStateChanged(PlaybackState state) {
                        if (state != null) {
                            // Only STATE_PLAYING counts as playing; paused, buffering, stopped and
                            // every other state report false.
                            boolean isPlaying = state.getState() == PlaybackState.STATE_PLAYING;
                            com.renmeza.qcylibrary.utils.LogToFile.i(TAG, "音乐信息播放状态改变 " + isPlaying);
                            QCYWatchManager.getInstance().setMusicPlaystatus(isPlaying);
                        }
                    }
                };
            }

            mediaController.registerCallback(mSessionCallback);
        }
    }

    public void registerRemoteController() {
        // The service itself is the update listener, so the onClient callbacks below receive this
        // controller's events.
        remoteController = new RemoteController(this, this);
        boolean registered = false;
        try {
            registered = ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).registerRemoteController(remoteController);
        } catch (NullPointerException ex) {
            registered = false;
        }
        // Artwork size and sync mode are only set after a successful registration. A rejected
        // argument is printed and ignored.
        if (registered) {
            try {
                remoteController.setArtworkConfiguration(100, 100);
                remoteController.setSynchronizationMode(RemoteController.POSITION_SYNCHRONIZATION_CHECK);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClientChange(boolean clearing) {
        Log.d(TAG, "clearing == " + clearing);
    }

    @Override
    public void onClientPlaybackStateUpdate(int state) {
        Log.d(TAG, "state1 == " + state);
    }

    @Override
    public void onClientPlaybackStateUpdate(int state, long stateChangeTimeMs, long currentPosMs, float speed) {
        Log.i(TAG, "state2 == " + state + "stateChangeTimeMs == " + stateChangeTimeMs + "currentPosMs == " + currentPosMs + "speed == " + speed);
    }

    @Override
    public void onClientTransportControlUpdate(int transportControlFlags) {
        Log.d(TAG, "transportControlFlags == " + transportControlFlags);
    }

    @Override
    public void onClientMetadataUpdate(RemoteController.MetadataEditor metadataEditor) {
        // Each lookup falls back to the string "null" or to -1 when the key is absent, so the
        // watch can receive the text "null".
        String author = metadataEditor.getString(2, "null");
        String album = metadataEditor.getString(1, "null");
        String title = metadataEditor.getString(7, "null");
        Long duration = metadataEditor.getLong(9, -1);
        metadataEditor.getBitmap(100, BitmapFactory.decodeResource(getResources(), android.R.drawable.ic_menu_compass));
        Log.e(TAG, "artist:" + author + ", album:" + album + ", title:" + title + ", duration:" + duration + ", " + this);
        // Unlike the session callback, this path sets no play status on the respond before it goes
        // to the watch.
        EABleMusicRespond respond = new EABleMusicRespond();
        respond.setContent(title);
        respond.setArtist(author);
        QCYWatchManager.getInstance().setMusicInfo(respond);
    }

}
