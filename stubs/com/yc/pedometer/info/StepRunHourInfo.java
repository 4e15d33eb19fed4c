// Stands in for the UTE pedometer SDK's StepRunHourInfo (com.yc.pedometer.info.StepRunHourInfo).
package com.yc.pedometer.info;

public class StepRunHourInfo {
    /**
     * No setter or constructor here fills these fields, unlike the SDK's class.
     */
    private int endRunTime;
    private int runCalories;
    private int runDistance;
    private int runDurationTime;
    private int runSteps;
    private int startRunTime;
    private int time;

    public int getEndRunTime() {
        return endRunTime;
    }

    public int getRunCalories() {
        return runCalories;
    }

    public int getRunDistance() {
        return runDistance;
    }

    public int getRunDurationTime() {
        return runDurationTime;
    }

    public int getRunSteps() {
        return runSteps;
    }

    public int getStartRunTime() {
        return startRunTime;
    }

    public int getTime() {
        return time;
    }
}
