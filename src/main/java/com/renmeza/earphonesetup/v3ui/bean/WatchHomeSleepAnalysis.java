/*
 * Holds one sleep record from the list in SleepAnalysisBean: four int durations and a String time,
 * filled by Gson from the annotated keys, with a toString that prints all five fields.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import com.google.gson.annotations.SerializedName;

public class WatchHomeSleepAnalysis {
    @SerializedName("awakeTime")
    private int awakeTime;
    @SerializedName("deepTime")
    private int deepTime;
    @SerializedName("lightTime")
    private int lightTime;
    /**
     * Nothing ties sleepTotalTime to the sum of awakeTime, deepTime and lightTime. Each field
     * holds only what the JSON sent, and an absent key leaves 0.
     */
    @SerializedName("sleepTotalTime")
    private int sleepTotalTime;
    /**
     * Kept as a raw String with no parsing or format check, so an absent key leaves null.
     */
    @SerializedName("time")
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getAwakeTime() {
        return awakeTime;
    }

    public void setAwakeTime(int awakeTime) {
        this.awakeTime = awakeTime;
    }

    public int getLightTime() {
        return lightTime;
    }

    public void setLightTime(int lightTime) {
        this.lightTime = lightTime;
    }

    public int getSleepTotalTime() {
        return sleepTotalTime;
    }

    public void setSleepTotalTime(int sleepTotalTime) {
        this.sleepTotalTime = sleepTotalTime;
    }

    public int getDeepTime() {
        return deepTime;
    }

    public void setDeepTime(int deepTime) {
        this.deepTime = deepTime;
    }

    @Override
    public String toString() {
        // The fields print in an order different from their declaration. time is wrapped in
        // quotes, so a null time appears as 'null'.
        return "WatchHomeSleepAnalysis{" +
                "awakeTime=" + awakeTime +
                ", lightTime=" + lightTime +
                ", sleepTotalTime=" + sleepTotalTime +
                ", deepTime=" + deepTime +
                ", time='" + time + '\'' +
                '}';
    }

}
