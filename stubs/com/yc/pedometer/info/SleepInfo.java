// Stands in for SleepInfo (com.yc.pedometer.info): one sleep segment (start, end in minutes of the day, stage colour index).
package com.yc.pedometer.info;

public class SleepInfo {
    public int startTime;
    public int endTime;
    public int colorIndex;

    public SleepInfo() {
    }

    public SleepInfo(int startTime, int endTime, int colorIndex) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.colorIndex = colorIndex;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }
}
