// Stands in for the UTE pedometer SDK's OxygenInfo (com.yc.pedometer.info.OxygenInfo).
package com.yc.pedometer.info;

public class OxygenInfo {
    private String calendar;
    private int oxygenValue;
    private String startDate;
    private int time;

    public String getCalendar() {
        return calendar;
    }

    public int getOxygenValue() {
        return oxygenValue;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getTime() {
        return time;
    }
}
