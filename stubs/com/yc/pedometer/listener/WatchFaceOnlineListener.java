// Stands in for the UTE pedometer SDK's online watch face listener (com.yc.pedometer.listener.WatchFaceOnlineListener).
package com.yc.pedometer.listener;

public interface WatchFaceOnlineListener {
    void onWatchFaceOnlineStatus(int status);

    void onWatchFaceOnlineProgress(int progress);
}
