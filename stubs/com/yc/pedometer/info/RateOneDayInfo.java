// Stands in for the UTE pedometer SDK's RateOneDayInfo (com.yc.pedometer.info.RateOneDayInfo).
package com.yc.pedometer.info;

public class RateOneDayInfo {
    private String calendar;
    private int rate;
    private int time;

    public String getCalendar() {
        return calendar;
    }

    public int getRate() {
        return rate;
    }

    public int getTime() {
        return time;
    }
}
