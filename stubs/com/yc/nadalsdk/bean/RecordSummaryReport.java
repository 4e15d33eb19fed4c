// Stands in for RecordSummaryReport (com.yc.nadalsdk.bean): a workout summary of the UTE nadal SDK.
package com.yc.nadalsdk.bean;

public class RecordSummaryReport {
    public long startTime;
    public long endTime;
    public int workoutType;
    public int duration;
    public int avgPace;
    public int calorie;
    public int distance;
    public int step;
    public int hrAbsMaxPeak;
    public int hrAbsMinPeak;

    public RecordSummaryReport() {
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getWorkoutType() {
        return workoutType;
    }

    public void setWorkoutType(int workoutType) {
        this.workoutType = workoutType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getAvgPace() {
        return avgPace;
    }

    public void setAvgPace(int avgPace) {
        this.avgPace = avgPace;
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

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getHrAbsMaxPeak() {
        return hrAbsMaxPeak;
    }

    public void setHrAbsMaxPeak(int hrAbsMaxPeak) {
        this.hrAbsMaxPeak = hrAbsMaxPeak;
    }

    public int getHrAbsMinPeak() {
        return hrAbsMinPeak;
    }

    public void setHrAbsMinPeak(int hrAbsMinPeak) {
        this.hrAbsMinPeak = hrAbsMinPeak;
    }
}
