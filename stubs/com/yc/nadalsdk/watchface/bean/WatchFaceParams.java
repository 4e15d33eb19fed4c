// Stands in for the UTE nadal SDK's watch face parameters (com.yc.nadalsdk.watchface.bean.WatchFaceParams).
package com.yc.nadalsdk.watchface.bean;

public class WatchFaceParams {
    private final int width;
    private final int height;

    public WatchFaceParams(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
