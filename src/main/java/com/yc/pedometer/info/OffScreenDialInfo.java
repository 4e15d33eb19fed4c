/*
 * Carries the off-screen dial settings as an on/off mode plus start and end hours and minutes,
 * with no logic of its own.
 */
package com.yc.pedometer.info;

/**
 * 熄屏表盘实体类
 */
public class OffScreenDialInfo {
    /**
     * 关闭
     */
    public static final int STATUS_CLOSE = 0;
    /**
     * 时间段
     */
    public static final int STATUS_OPEN_PERIOD = 2;
    /**
     * 整天
     */
    public static final int STATUS_OPEN_ALL_DAY = 1;
    /**
     * Stored and returned unchanged, and nothing in this class gives it a range or meaning.
     */
    private int index;
    private int endHour;
    private int endMinute;
    private int startHour;
    private int startMinute;
    /**
     * Compared against the STATUS_ constants, where all day is 1 and a time period is 2. A fresh
     * instance reads 0, which is STATUS_CLOSE, with start and end at 00:00. No setter checks hour
     * or minute ranges.
     */
    private int switchStatus;

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getIndex() {
        return index;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }
}
