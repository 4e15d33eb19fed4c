// Stands in for the UTE pedometer SDK's StepOneDayAllInfo (com.yc.pedometer.info.StepOneDayAllInfo).
package com.yc.pedometer.info;

import java.util.List;

public class StepOneDayAllInfo {
    private String calendar;
    private int calories;
    private int distance;
    private int runCalories;
    private int runDistance;
    private int runDurationTime;
    private int runSteps;
    private int step;
    private List<StepOneHourInfo> stepOneHourArrayInfo;
    private List<StepRunHourInfo> stepRunHourArrayInfo;
    private List<StepWalkHourInfo> stepWalkHourArrayInfo;
    private int walkCalories;
    private int walkDistance;
    private int walkDurationTime;
    private int walkSteps;

    public String getCalendar() {
        return calendar;
    }

    public int getCalories() {
        return calories;
    }

    public int getDistance() {
        return distance;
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

    public int getStep() {
        return step;
    }

    public List<StepOneHourInfo> getStepOneHourArrayInfo() {
        return stepOneHourArrayInfo;
    }

    public List<StepRunHourInfo> getStepRunHourArrayInfo() {
        return stepRunHourArrayInfo;
    }

    public List<StepWalkHourInfo> getStepWalkHourArrayInfo() {
        return stepWalkHourArrayInfo;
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
