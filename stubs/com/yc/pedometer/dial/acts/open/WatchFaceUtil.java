// Stands in for the UTE pedometer SDK's watch face mode holder (com.yc.pedometer.dial.acts.open.WatchFaceUtil).
package com.yc.pedometer.dial.acts.open;

public class WatchFaceUtil {
    private static WatchFaceUtil instance;
    private int watchFaceMode;

    public static synchronized WatchFaceUtil getInstance() {
        if (instance == null) {
            instance = new WatchFaceUtil();
        }
        return instance;
    }

    public void setWatchFaceMode(int mode) {
        watchFaceMode = mode;
    }

    public int getWatchFaceMode() {
        return watchFaceMode;
    }
}
