/*
 * One chart point: an int minute of the day and an int oxygen reading, so a reading at 14:30 has
 * time 870; neither value is range-checked.
 */
package com.renmeza.earphonesetup.v3ui.bean;

/**
 * 首页血氧卡片的一个点：time 为当天分钟数
 */
public class WatchHomeBloodOxygen {
    private int time;
    private int oxygenValue;


    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getOxygenValue() {
        return oxygenValue;
    }

    public void setOxygenValue(int oxygenValue) {
        this.oxygenValue = oxygenValue;
    }
}
