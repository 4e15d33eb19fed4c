// Stands in for the UTE pedometer SDK's BPVOneDayInfo (com.yc.pedometer.info.BPVOneDayInfo).
package com.yc.pedometer.info;

public class BPVOneDayInfo {
    private int bloodPressureTime;
    private String calendar;
    private int hightBloodPressure;
    private int lowBloodPressure;

    public BPVOneDayInfo(String calendar, int bloodPressureTime, int hightBloodPressure, int lowBloodPressure) {
        this.calendar = calendar;
        this.bloodPressureTime = bloodPressureTime;
        this.hightBloodPressure = hightBloodPressure;
        this.lowBloodPressure = lowBloodPressure;
    }

    public int getBloodPressureTime() {
        return bloodPressureTime;
    }

    public String getCalendar() {
        return calendar;
    }

    public int getHightBloodPressure() {
        return hightBloodPressure;
    }

    public int getLowBloodPressure() {
        return lowBloodPressure;
    }
}
