// Stands in for FitnessHeartRateData (com.yc.nadalsdk.bean): the UTE nadal SDK's record as the app reads it.
package com.yc.nadalsdk.bean;

public class FitnessHeartRateData {
    public String calendar;
    public int time;
    public long startTime;
    public int rate;
    public int heartRateMax;
    public int heartRateMin;

    public FitnessHeartRateData() {
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getHeartRateMax() {
        return heartRateMax;
    }

    public void setHeartRateMax(int heartRateMax) {
        this.heartRateMax = heartRateMax;
    }

    public int getHeartRateMin() {
        return heartRateMin;
    }

    public void setHeartRateMin(int heartRateMin) {
        this.heartRateMin = heartRateMin;
    }
}
