/*
 * Plays BeepTool's tone in one ear only by overriding channelGains; since gains are read for each
 * buffer, calling setRight during playback switches the ear at the next buffer.
 */
package com.renmeza.earphonesetup.utils;

/**
 * 分左右耳的听力测试纯音：isRight 为 true 时只在右声道播放，否则只在左声道
 */
public class BeepTool2 extends BeepTool {

    private volatile boolean isRight;

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    @Override
    protected float[] channelGains() {
        return isRight ? new float[]{0f, 1f} : new float[]{1f, 0f};
    }
}
