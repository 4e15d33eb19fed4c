// Stands in for the UTE pedometer SDK's BreatheInfo (com.yc.pedometer.info.BreatheInfo).
package com.yc.pedometer.info;

public class BreatheInfo {
    private int breatheValueStatus;

    private int breatheValue;
    private String calendar;
    private int time;

    public BreatheInfo(String calendar, int time, int breatheValue, int breatheValueStatus) {
        this.calendar = calendar;
        this.time = time;
        this.breatheValue = breatheValue;
        this.breatheValueStatus = breatheValueStatus;
    }

    public int getBreatheValue() {
        return breatheValue;
    }

    public String getCalendar() {
        return calendar;
    }

    public int getTime() {
        return time;
    }


    public int getBreatheValueStatus() {
        return breatheValueStatus;
    }
}
