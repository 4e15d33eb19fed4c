// Stands in for EABleSedentariness (com.evvirio.bluetooth.model): the EA watch's sedentary reminder.
package com.evvirio.bluetooth.model;

public class EABleSedentariness {
    private int sw;
    private int interval;
    private int begin_hour;
    private int begin_minute;
    private int end_hour;
    private int end_minute;

    public EABleSedentariness() {
    }

    public int getSw() {
        return sw;
    }

    public void setSw(int sw) {
        this.sw = sw;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getBegin_hour() {
        return begin_hour;
    }

    public void setBegin_hour(int begin_hour) {
        this.begin_hour = begin_hour;
    }

    public int getBegin_minute() {
        return begin_minute;
    }

    public void setBegin_minute(int begin_minute) {
        this.begin_minute = begin_minute;
    }

    public int getEnd_hour() {
        return end_hour;
    }

    public void setEnd_hour(int end_hour) {
        this.end_hour = end_hour;
    }

    public int getEnd_minute() {
        return end_minute;
    }

    public void setEnd_minute(int end_minute) {
        this.end_minute = end_minute;
    }
}
