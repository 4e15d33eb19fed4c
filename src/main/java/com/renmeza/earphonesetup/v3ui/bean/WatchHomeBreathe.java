/*
 * Gson-mapped pair of a breathe value and its calendar String, with plain accessors and a toString
 * for logs.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import com.google.gson.annotations.SerializedName;

public class WatchHomeBreathe {
    /**
     * 呼吸率取值
     */
    @SerializedName("breatheValue")
    private double breatheValue;

    @SerializedName("calendar")
    private String calendar;

    public double getBreatheValue() {
        return breatheValue;
    }

    public void setBreatheValue(double value) {
        this.breatheValue = value;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String value) {
        this.calendar = value;
    }

    @Override
    public String toString() {
        // The text is labelled WatchHomeBreatheBean rather than the class name, so search logs for
        // that label.
        return "WatchHomeBreatheBean{" +
                "breatheValue=" + breatheValue +
                ", calendar='" + calendar + '\'' +
                '}';
    }
}
