// Stands in for the UTE pedometer SDK's listener hub (com.yc.pedometer.listener.UteListenerManager): holds the
// app's watch face listeners that the stand-in watch reports to.
package com.yc.pedometer.listener;

public class UteListenerManager {
    private static UteListenerManager instance;
    private WatchFaceOnlineListener watchFaceOnlineListener;
    private WatchFaceCustomListener watchFaceCustomListener;

    public static synchronized UteListenerManager getInstance() {
        if (instance == null) {
            instance = new UteListenerManager();
        }
        return instance;
    }

    public void setWatchFaceOnlineListener(WatchFaceOnlineListener listener) {
        watchFaceOnlineListener = listener;
    }

    public WatchFaceOnlineListener getWatchFaceOnlineListener() {
        return watchFaceOnlineListener;
    }

    public void setWatchFaceCustomListener(WatchFaceCustomListener listener) {
        watchFaceCustomListener = listener;
    }

    public WatchFaceCustomListener getWatchFaceCustomListener() {
        return watchFaceCustomListener;
    }
}
