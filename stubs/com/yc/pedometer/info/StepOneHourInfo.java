// Stands in for the UTE pedometer SDK's StepOneHourInfo (com.yc.pedometer.info.StepOneHourInfo).
package com.yc.pedometer.info;

public class StepOneHourInfo {
    private int step;
    private int time;

    public int getStep() {
        return step;
    }

    public int getTime() {
        return time;
    }
}
