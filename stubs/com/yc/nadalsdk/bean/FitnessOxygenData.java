// Stands in for FitnessOxygenData (com.yc.nadalsdk.bean): the UTE nadal SDK's record as the app reads it.
package com.yc.nadalsdk.bean;

public class FitnessOxygenData {
    public String calendar;
    public int time;
    public String calendarTime;
    public int oxygenValue;

    public FitnessOxygenData() {
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getCalendarTime() {
        return calendarTime;
    }

    public void setCalendarTime(String calendarTime) {
        this.calendarTime = calendarTime;
    }

    public int getOxygenValue() {
        return oxygenValue;
    }

    public void setOxygenValue(int oxygenValue) {
        this.oxygenValue = oxygenValue;
    }
}
