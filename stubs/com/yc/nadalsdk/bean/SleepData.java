// Stands in for SleepData (com.yc.nadalsdk.bean): one sleep stage change of the UTE nadal SDK (type 1 deep, 2 light, 3 awake, 4 REM, 7 enter, 8 quit).
package com.yc.nadalsdk.bean;

public class SleepData {
    public long startTime;
    public int sleepType;

    public SleepData() {
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getSleepType() {
        return sleepType;
    }

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
    }
}
