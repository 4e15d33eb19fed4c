// Stands in for the UTE pedometer SDK's StepWalkHourInfo (com.yc.pedometer.info.StepWalkHourInfo).
package com.yc.pedometer.info;

public class StepWalkHourInfo {
    /**
     * No setter or constructor here fills these fields, unlike the SDK's class.
     */
    private int endWalkTime;
    private int startWalkTime;
    private int time;
    private int walkCalories;
    private int walkDistance;
    private int walkDurationTime;
    private int walkSteps;

    public int getEndWalkTime() {
        return endWalkTime;
    }

    public int getStartWalkTime() {
        return startWalkTime;
    }

    public int getTime() {
        return time;
    }

    public int getWalkCalories() {
        return walkCalories;
    }

    public int getWalkDistance() {
        return walkDistance;
    }

    public int getWalkDurationTime() {
        return walkDurationTime;
    }

    public int getWalkSteps() {
        return walkSteps;
    }
}
