// Stands in for ApplyWatchFace (com.yc.pedometer.info): the watch face the app asks the watch to show.
package com.yc.pedometer.info;

public class ApplyWatchFace {
    public int watchFaceId;
    public int watchFaceType;

    public ApplyWatchFace() {
    }

    public ApplyWatchFace(int watchFaceId, int watchFaceType) {
        this.watchFaceId = watchFaceId;
        this.watchFaceType = watchFaceType;
    }

    public int getWatchFaceId() {
        return watchFaceId;
    }

    public void setWatchFaceId(int watchFaceId) {
        this.watchFaceId = watchFaceId;
    }

    public int getWatchFaceType() {
        return watchFaceType;
    }

    public void setWatchFaceType(int watchFaceType) {
        this.watchFaceType = watchFaceType;
    }
}
