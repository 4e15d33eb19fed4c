// Stands in for the UTE pedometer SDK's custom watch face listener (com.yc.pedometer.listener.WatchFaceCustomListener).
package com.yc.pedometer.listener;

public interface WatchFaceCustomListener {
    void onWatchFaceCustomStatus(int state);

    void onWatchFaceCustomProgress(int progress);

    <T> void onWatchFaceParams(int type, T data);
}
