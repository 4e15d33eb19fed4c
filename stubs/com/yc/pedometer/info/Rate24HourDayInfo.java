// Stands in for the UTE pedometer SDK's Rate24HourDayInfo (com.yc.pedometer.info.Rate24HourDayInfo).
package com.yc.pedometer.info;

public class Rate24HourDayInfo {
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
