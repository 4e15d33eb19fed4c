package com.renmeza.earphonesetup.v3ui.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean;
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager;
import com.renmeza.utils.LogToFile;

/**
 * 手表后台服务（主界面启动）：让绑定的手表在后台保持连接，并监听来电转发给手表。
 */
public class WatchBackgroundService extends Service {

    private static final String TAG = "WatchBackgroundService";

    @Override
    public void onCreate() {
        super.onCreate();
        QCYWatchManager.getInstance().registerPhoneStateListener();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        QCYWatchManager manager = QCYWatchManager.getInstance();
        QCYWatchBean watch = manager.getCurrentDevice();
        LogToFile.i(TAG, "onStartCommand, watch = " + (watch == null ? null : watch.getMac()));
        if (watch != null && !manager.isConnected() && !manager.isOtaing()) {
            manager.reconnectWatch(null);
        }
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
