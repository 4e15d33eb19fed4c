// Stands in for Alarm (com.quataza.protocol.api.component.alarm): the Wear protocol SDK's alarm (slot, switch, time, repeat days, name).
package com.quataza.protocol.api.component.alarm;

/**
 * Each field has a getter and a setter; the cycle array is kept as passed, and the empty
 * constructor leaves zeros and nulls.
 */
public class Alarm {
    private int index;
    private int enable;
    private int hour;
    private int minute;
    private int[] cycle;
    private String name;

    public Alarm() {
    }

    public Alarm(int index, int enable, int hour, int minute, int[] cycle, String name) {
        this.index = index;
        this.enable = enable;
        this.hour = hour;
        this.minute = minute;
        this.cycle = cycle;
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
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

    public int[] getCycle() {
        return cycle;
    }

    public void setCycle(int[] cycle) {
        this.cycle = cycle;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
