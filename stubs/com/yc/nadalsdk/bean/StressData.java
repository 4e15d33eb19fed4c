// Stands in for StressData (com.yc.nadalsdk.bean): the UTE nadal SDK's record as the app reads it.
package com.yc.nadalsdk.bean;

public class StressData {
    public String calendar;
    public int time;
    public int pressureValue;

    public StressData() {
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

    public int getPressureValue() {
        return pressureValue;
    }

    public void setPressureValue(int pressureValue) {
        this.pressureValue = pressureValue;
    }
}
