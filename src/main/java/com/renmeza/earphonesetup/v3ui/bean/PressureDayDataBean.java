package com.renmeza.earphonesetup.v3ui.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one pressure reading. It does not extend LitePalSupport, so it has no table of its
 * own.
 */
public class PressureDayDataBean {
    /**
     * calendar : 20200729
     * fatigueValue : 48
     * moodValue : 62
     * pressureValue : 55
     * startDate : 202007290553
     * testResultStatus : 1
     * time : 613
     */
    @SerializedName("calendar")
    private String calendar;

    /**
     * The SerializedName keys fix the JSON names, so renaming a Java field does not change the
     * wire format. Missing numbers read as 0 and missing strings as null.
     */
    @SerializedName("fatigueValue")
    private int fatigueValue;
    @SerializedName("moodValue")
    private int moodValue;
    @SerializedName("pressureValue")
    private int pressureValue;

    @SerializedName("startDate")
    private String startDate; //数据起始时间，yyyyMMddHHmm  (例如 202007290553)

    @SerializedName("testResultStatus")
    private int testResultStatus;

    @SerializedName("time")
    private int time;

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }


    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getMoodValue() {
        return moodValue;
    }

    public void setMoodValue(int moodValue) {
        this.moodValue = moodValue;
    }

    public int getPressureValue() {
        return pressureValue;
    }

    public void setPressureValue(int pressureValue) {
        this.pressureValue = pressureValue;
    }

    public int getFatigueValue() {
        return fatigueValue;
    }

    public void setFatigueValue(int fatigueValue) {
        this.fatigueValue = fatigueValue;
    }

    public int getTestResultStatus() {
        return testResultStatus;
    }

    public void setTestResultStatus(int testResultStatus) {
        this.testResultStatus = testResultStatus;
    }

}
