/*
 * Reads the title, artist and playback status from the first active media session that has both a
 * playback state and metadata, and packs them into an EABleMusicRespond. The constructor looks up
 * the MediaSessionManager once. getCurrentMusicInfo then lists active sessions under the
 * NotificationCollectorService component, whose notification-listener access, or the
 * MEDIA_CONTENT_CONTROL permission, lets the platform return other apps' sessions. A null result
 * means either that no suitable session was found or that the permission branch ran.
 */
package com.renmeza.utils;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Build;

import com.evvirio.bluetooth.model.EABleMusicRespond;
import com.blankj.utilcode.util.PermissionUtils;
import com.renmeza.earphonesetup.v3ui.activity.NotificationCollectorService;

import java.util.List;

public class MusicInfoHelper {
    /**
     *  PlaybackState.STATE_NONE:               0  // 表示播放器尚未开始播放，这可能意味着播放器尚未加载媒体资源或尚未准备好播放。
     *  PlaybackState.STATE_STOPPED:            1  // 表示当前音乐被用户关闭。
     *  PlaybackState.STATE_PAUSED:             2  // 表示播放器已暂停播放，这可能是由于用户操作或由于其他事件引起的。
     *  PlaybackState.STATE_PLAYING:            3  // 表示播放器处于播放状态，并且音频或视频正在播放。
     *  PlaybackState.STATE_FAST_FORWARDING:    4  // 表示播放器正在快进播放，以加速播放速度跳过不感兴趣或不重要的内容。
     *  PlaybackState.STATE_REWINDING:          5  // 表示播放器正在快倒播放中，以回溯播放已播放的内容。
     *  PlaybackState.STATE_BUFFERING:          6  // 表示播放器正在缓冲媒体内容，这可能会影响播放的性能或连续性。缓冲状态通常发生在网络低速或加载媒体数据时。
     *  PlaybackState.STATE_ERROR:              7  // 在播放过程中出现了错误，导致无法启动、继续播放或完成媒体资源的播放。
     *  PlaybackState.STATE_CONNECTING:         8  // 表示播放器正在连接，尚未连接到媒体服务器。
     *  PlaybackState.STATE_SKIPPING_TO_PREVIOUS: 9
     *  PlaybackState.STATE_SKIPPING_TO_NEXT:  10
     *  PlaybackState.STATE_SKIPPING_TO_QUEUE_ITEM: 11
     */

    private static final String TAG = "MusicInfoHelper";
    /**
     * Obtained once in the constructor and reused for every lookup.
     */
    private MediaSessionManager mediaSessionManager;
    /**
     * Kept for permission checks and for building the listener ComponentName on each call.
     */
    private Context context;

    public MusicInfoHelper(Context context) {
        this.context = context;
        mediaSessionManager = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
    }

    public EABleMusicRespond getCurrentMusicInfo() {
        // On Android 12 and later without MEDIA_CONTENT_CONTROL or notification access, this call only fires the
        // permission request and returns null, so a caller has to ask again after the grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionUtils.isGranted(Manifest.permission.MEDIA_CONTENT_CONTROL)
                && !context.getSystemService(NotificationManager.class).isNotificationListenerAccessGranted(
                        new ComponentName(context, NotificationCollectorService.class))) {
            // The request is fired without waiting for a result, so execution falls through to the
            // final return null.
            PermissionUtils.permission(Manifest.permission.MEDIA_CONTENT_CONTROL).request();
        } else {
            // getActiveSessions checks access against this listener component, so it must name the
            // service that holds notification access.
            ComponentName componentName = new ComponentName(context, NotificationCollectorService.class);
            List<MediaController> controllers = mediaSessionManager.getActiveSessions(componentName);
            // Sessions are taken in the order the platform returns them, and the first one that
            // qualifies decides the result.
            for (MediaController controller : controllers) {
                PlaybackState state = controller.getPlaybackState();
                // Without a playback state there is no status to report, so the session is skipped
                // entirely.
                if (state == null) {
                    continue;
                }

                MediaMetadata metadata = controller.getMetadata();
                // A session with a state but no metadata is also passed over, and the loop moves
                // on to the next controller.
                if (metadata != null) {
                    String title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE);
                    String artist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST);
                    String albumArtist = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ARTIST);
                    String album = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM);
                    EABleMusicRespond respond =new EABleMusicRespond();
                    respond.setContent(title);
                    respond.setArtist(artist);
                    // Only four states are mapped. Any other state, for example STATE_BUFFERING
                    // (6) or STATE_ERROR (7), leaves e_status at whatever EABleMusicRespond holds
                    // by default.
                    if (state.getState() == PlaybackState.STATE_NONE){
                        respond.setE_status(EABleMusicRespond.MusicStatus.not_play);
                    }else if (state.getState() == PlaybackState.STATE_PLAYING){
                        respond.setE_status(EABleMusicRespond.MusicStatus.playing);
                    } else if (state.getState() == PlaybackState.STATE_STOPPED || state.getState() == PlaybackState.STATE_PAUSED) {
                        respond.setE_status(EABleMusicRespond.MusicStatus.stop_play);
                    }
                    // Returns even when the session is paused or stopped, so a paused player
                    // listed first wins over a playing one listed later.
                    return respond;
                }
            }
        }
        // Reached on the permission branch, with no active sessions, or when no session had both a
        // state and metadata.
        return null;
    }
}
