// Stands in for EABleDailyData (com.evvirio.bluetooth.model): one activity sample the EA watch reports.
package com.evvirio.bluetooth.model;

public class EABleDailyData {
    private long time_stamp;
    private int steps;
    private int calorie;
    private int distance;
    private int duration;

    public EABleDailyData() {
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
