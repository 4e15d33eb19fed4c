// Stands in for the UTE pedometer SDK's MoodPressureFatigueInfo (com.yc.pedometer.info.MoodPressureFatigueInfo).
package com.yc.pedometer.info;

public class MoodPressureFatigueInfo {
    private String calendar;
    private int fatigueDes;
    private int fatigueValue;
    private int moodDes;
    private int moodValue;
    private int pressureDes;
    private int pressureValue;
    private int testResultStatus;
    private int time;

    public String getCalendar() {
        return calendar;
    }

    public int getFatigueDes() {
        return fatigueDes;
    }

    public int getFatigueValue() {
        return fatigueValue;
    }

    public int getMoodDes() {
        return moodDes;
    }

    public int getMoodValue() {
        return moodValue;
    }

    public int getPressureDes() {
        return pressureDes;
    }

    public int getPressureValue() {
        return pressureValue;
    }

    public int getTestResultStatus() {
        return testResultStatus;
    }

    public int getTime() {
        return time;
    }
}
