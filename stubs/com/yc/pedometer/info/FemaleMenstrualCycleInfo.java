// Stands in for the UTE pedometer SDK's FemaleMenstrualCycleInfo (com.yc.pedometer.info): a day (yyyyMMdd) of a
// cycle and its type.
package com.yc.pedometer.info;

public class FemaleMenstrualCycleInfo {
    private String calendar;
    private int type;

    public FemaleMenstrualCycleInfo(String calendar, int type) {
        this.calendar = calendar;
        this.type = type;
    }

    public String getCalendar() {
        return calendar;
    }

    public int getType() {
        return type;
    }
}
