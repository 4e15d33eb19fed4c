/*
 * Tracks whether music is playing by polling MusicControlUtils on a dedicated HandlerThread, and
 * tells registered listeners only when that state flips. One lazily created instance owns the
 * thread, the cached state and a copy-on-write listener list. startCheckThread registers a
 * listener and arms a 5-second repeating poll driven by message 44; stopCheckThread unregisters
 * and halts the poll once no listeners remain. Poll-driven callbacks run on the checker thread,
 * not the main thread.
 */
package com.renmeza.manager;

import android.os.Handler;
import android.os.HandlerThread;

import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.utils.MusicControlUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class MusicStatusChecker {

    private static MusicStatusChecker instance;
    /**
     * Last observed state, starting false; changes are detected against it, so a first check that
     * finds nothing playing notifies no one.
     */
    private boolean isMusicActivity;
    private HandlerThread checkMusicThread;
    private boolean isMusicCheckRun; // 是否正在轮询
    private Handler checkMusicHandler; // 轮询handler
    private CopyOnWriteArrayList<MusicStatusChange> listeners;

    /**
     * checkMusicStatus runs before the new listener is added, so a flip found here reaches only
     * the existing listeners, while the new one hears the state once through the direct call
     * below.
     */
    public synchronized void addListener(MusicStatusChange listener) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        if (!listeners.contains(listener)) {
            checkMusicStatus();
            listeners.add(listener);
            // A newly added listener gets the current state at once, from the cached flag just
            // brought up to date. Adding a duplicate does nothing and triggers no callback.
            listener.onMusicStatusChange(isMusicActivity?1:2);
        }
    }

    public synchronized void removeListener(MusicStatusChange listener) {
        if (listeners == null || listeners.isEmpty()) return;
        listeners.remove(listener);
    }

    /**
     * Double-checked lazy creation; the lock is taken on the QCYConnectManager class object rather
     * than on this class.
     */
    public static MusicStatusChecker getInstance() {
        if (instance == null) {
            synchronized (QCYConnectManager.class) {
                if (instance == null) {
                    instance = new MusicStatusChecker();
                }
            }
        }
        return instance;
    }

    private MusicStatusChecker() {
        checkMusicThread = new HandlerThread("checkMusic");
        checkMusicThread.start();
        // Each message 44 runs one check and, while isMusicCheckRun is true, queues the next one
        // 5000 ms later, forming a self-renewing loop.
        checkMusicHandler = new Handler(checkMusicThread.getLooper(), msg -> {
            if (msg.what==44) {
                checkMusicStatus();
                if (isMusicCheckRun) {
                    checkMusicHandler.sendEmptyMessageDelayed(44, 5000);
                }
            }
            return false;
        });
    }

    /**
     * Polling stops only when this removal leaves no listeners; removeMessages drops the pending
     * poll, and a poll already running sees the cleared flag and does not reschedule.
     */
    public void stopCheckThread(MusicStatusChange listener) {
        removeListener(listener);
        if (listeners == null || listeners.isEmpty()) {
            isMusicCheckRun = false;
            checkMusicHandler.removeMessages(44);
        }
    }

    public void startCheckThread(MusicStatusChange listener) {
        addListener(listener);
        isMusicCheckRun = true;
        // Clearing pending polls first keeps repeated starts from stacking parallel chains; the
        // first poll comes 5 s later, because addListener already delivered the immediate state.
        checkMusicHandler.removeMessages(44);
        checkMusicHandler.sendEmptyMessageDelayed(44, 5000L);
    }

    /**
     * Also callable directly from any thread, in which case listeners are notified on the calling
     * thread.
     */
    public void checkMusicStatus() {
        if (MusicControlUtils.isMusicActivity()) {
            if(!isMusicActivity){
                isMusicActivity = true;
                if (listeners != null) {
                    for (MusicStatusChange statusChange : listeners) {
                        if (statusChange != null) {
                            statusChange.onMusicStatusChange(1);
                        }
                    }
                }
            }
        } else {
            if(isMusicActivity) {
                isMusicActivity = false;
                if (listeners != null) {
                    for (MusicStatusChange statusChange : listeners) {
                        if (statusChange != null) {
                            statusChange.onMusicStatusChange(2);
                        }
                    }
                }
            }
        }
    }

    public interface MusicStatusChange{
        // 当前音乐状态改变 1 正在播放  2 停止播放
        void onMusicStatusChange(int status);
    }
}
