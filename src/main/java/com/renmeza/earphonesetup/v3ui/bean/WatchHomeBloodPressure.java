/*
 * Gson-mapped record of one calendar entry with average high and low values, all handled through
 * plain accessors, and a toString that prints all three fields.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import com.google.gson.annotations.SerializedName;

public class WatchHomeBloodPressure {
    /**
     * Kept as a String, so no date parsing or validation happens here.
     */
    @SerializedName("calendar")
    private String calendar;

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String value) {
        this.calendar = value;
    }

    /**
     * 收缩压
     */
    @SerializedName("highAvg")
    private double highAvg;
    
    public double getHighAvg() {
        return highAvg;
    }

    public void setHighAvg(double value) {
        this.highAvg = value;
    }

    /**
     * 舒张压
     */
    @SerializedName("lowAvg")
    private double lowAvg;

    public double getLowAvg() {
        return lowAvg;
    }

    public void setLowAvg(double value) {
        this.lowAvg = value;
    }


    @Override
    public String toString() {
        return "WatchHomeBloodPressure{" +
                "calendar='" + calendar + '\'' +
                ", highAvg=" + highAvg +
                ", lowAvg=" + lowAvg +
                '}';
    }
}
