// Stands in for the EA watch SDK's stored record DailySportData (com.evvirio.bluetooth.save_data.dailydata): one activity sample of a day, kept in the day's JSON list.
package com.evvirio.bluetooth.save_data.dailydata;

public class DailySportData implements Comparable<DailySportData> {
    private long time;
    private int steps;
    private int duration;
    private int distance;
    private int calorie;

    public DailySportData() {
    }

    public DailySportData(long time, int steps, int duration, int distance, int calorie) {
        this.time = time;
        this.steps = steps;
        this.duration = duration;
        this.distance = distance;
        this.calorie = calorie;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    @Override
    public int compareTo(DailySportData other) {
        return other == null ? 0 : Long.compare(time, other.time);
    }
}
