// Stands in for FitnessStepData (com.yc.nadalsdk.bean): the UTE nadal SDK's record as the app reads it.
package com.yc.nadalsdk.bean;

public class FitnessStepData {
    public String calendar;
    public long startTime;
    public int step;
    public float distance;
    public float calories;

    public FitnessStepData() {
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }
}
