// Stands in for RecordDetailData (com.yc.nadalsdk.bean): one detail point of a workout of the UTE nadal SDK.
package com.yc.nadalsdk.bean;

public class RecordDetailData {
    public long time;
    public int heartRate;
    public int pace;

    public RecordDetailData() {
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getPace() {
        return pace;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }
}
