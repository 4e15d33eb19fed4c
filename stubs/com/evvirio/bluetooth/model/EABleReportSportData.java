// Stands in for EABleReportSportData (com.evvirio.bluetooth.model): a report of the EA watch (time and value), and
// during a workout the app leads its figures (value the heart rate; steps, calorie in cal, distance in cm, duration in s).
package com.evvirio.bluetooth.model;

public class EABleReportSportData {
    private long time_stamp;
    private int value;
    private int steps;
    private int calorie;
    private int distance;
    private int duration;

    public EABleReportSportData() {
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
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
