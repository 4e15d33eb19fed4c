// Stands in for the UTE pedometer SDK's SleepTimeInfo (com.yc.pedometer.info.SleepTimeInfo).
package com.yc.pedometer.info;

import java.util.List;

public class SleepTimeInfo {
    private int awakeCount;
    private int awakeTime;
    private int beginTime;
    private String calendar;
    private int deepTime;
    private int endTime;
    private int lightTime;
    private int remTime;
    private java.util.List<SleepInfo> sleepInfoList;
    private int sleepTotalTime;

    public int getAwakeCount() {
        return awakeCount;
    }

    public int getAwakeTime() {
        return awakeTime;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public String getCalendar() {
        return calendar;
    }

    public int getDeepTime() {
        return deepTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getLightTime() {
        return lightTime;
    }

    public int getRemTime() {
        return remTime;
    }

    public java.util.List<SleepInfo> getSleepInfoList() {
        return sleepInfoList;
    }

    public int getSleepTotalTime() {
        return sleepTotalTime;
    }
}
