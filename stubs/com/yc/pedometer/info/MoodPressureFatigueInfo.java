// Stands in for the UTE pedometer SDK's MoodPressureFatigueInfo (com.yc.pedometer.info.MoodPressureFatigueInfo).
package com.yc.pedometer.info;

public class MoodPressureFatigueInfo {
    private String calendar;
    private String fatigueDes;
    private int fatigueValue;
    private String moodDes;
    private int moodValue;
    private String pressureDes;
    private int pressureValue;
    private int testResultStatus;
    private int time;

    public String getCalendar() {
        return calendar;
    }

    public String getFatigueDes() {
        return fatigueDes;
    }

    public int getFatigueValue() {
        return fatigueValue;
    }

    public String getMoodDes() {
        return moodDes;
    }

    public int getMoodValue() {
        return moodValue;
    }

    public String getPressureDes() {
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

    public void setCalendar(String value) {
        this.calendar = value;
    }

    public void setFatigueDes(String value) {
        this.fatigueDes = value;
    }

    public void setFatigueValue(int value) {
        this.fatigueValue = value;
    }

    public void setMoodDes(String value) {
        this.moodDes = value;
    }

    public void setMoodValue(int value) {
        this.moodValue = value;
    }

    public void setPressureDes(String value) {
        this.pressureDes = value;
    }

    public void setPressureValue(int value) {
        this.pressureValue = value;
    }

    public void setTestResultStatus(int value) {
        this.testResultStatus = value;
    }

    public void setTime(int value) {
        this.time = value;
    }
}
