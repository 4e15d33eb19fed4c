/*
 * Average pressure for one day, keyed by the calendar string; pressure is a double, so a caller
 * that wants a whole-number label must round it itself.
 */
package com.renmeza.earphonesetup.v3ui.bean;

/**
 * 首页压力卡片一天的平均压力：calendar 为 yyyyMMdd
 */
public class WatchHomePressure {
    private String calendar;
    private double pressure;


    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public double getPressure() {
        return pressure;
    }

    public void setPressure(double pressure) {
        this.pressure = pressure;
    }
}
