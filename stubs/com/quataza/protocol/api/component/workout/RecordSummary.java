// Stands in for RecordSummary (com.quataza.protocol.api.component.workout): the Wear protocol SDK's workout summary (times in epoch seconds, speed in dm/s).
package com.quataza.protocol.api.component.workout;


public class RecordSummary {
    public int workoutType;
    public int startTime;
    public int endTime;
    public int sportsTime;
    public int activeTime;
    public int step;
    public int distance;
    public int calorie;
    public int avgHeart;
    public int avgPace;
    public int avgSpeed;
    public int[] heartRateZoneTime;

    public RecordSummary() {
    }

    public RecordSummary(int workoutType, int startTime, int endTime, int sportsTime, int activeTime, int step, int distance, int calorie, int avgHeart, int avgPace, int avgSpeed, int[] heartRateZoneTime) {
        this.workoutType = workoutType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sportsTime = sportsTime;
        this.activeTime = activeTime;
        this.step = step;
        this.distance = distance;
        this.calorie = calorie;
        this.avgHeart = avgHeart;
        this.avgPace = avgPace;
        this.avgSpeed = avgSpeed;
        this.heartRateZoneTime = heartRateZoneTime;
    }

    public int getWorkoutType() {
        return workoutType;
    }

    public void setWorkoutType(int workoutType) {
        this.workoutType = workoutType;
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

    public int getSportsTime() {
        return sportsTime;
    }

    public void setSportsTime(int sportsTime) {
        this.sportsTime = sportsTime;
    }

    public int getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(int activeTime) {
        this.activeTime = activeTime;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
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

    public int getAvgHeart() {
        return avgHeart;
    }

    public void setAvgHeart(int avgHeart) {
        this.avgHeart = avgHeart;
    }

    public int getAvgPace() {
        return avgPace;
    }

    public void setAvgPace(int avgPace) {
        this.avgPace = avgPace;
    }

    public int getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(int avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public int[] getHeartRateZoneTime() {
        return heartRateZoneTime;
    }

    public void setHeartRateZoneTime(int[] heartRateZoneTime) {
        this.heartRateZoneTime = heartRateZoneTime;
    }
}
