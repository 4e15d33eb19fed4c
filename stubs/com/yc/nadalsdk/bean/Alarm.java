// Stands in for the UTE nadal SDK's alarm (com.yc.nadalsdk.bean.Alarm): slot index, repeat bits, switch, time, name.
package com.yc.nadalsdk.bean;

public class Alarm {
    private int index;
    private int cycle;
    private boolean enable;
    private int hour;
    private int minute;
    private String name;

    public Alarm() {
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public boolean getEnable() {
        return enable;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
