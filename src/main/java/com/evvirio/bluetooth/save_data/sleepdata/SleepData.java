/*
 * Holds one sleep sample, made of a timestamp, a sleep type code and a duration, and orders
 * samples by timestamp so that sorting a list of them puts it in time order.
 */
package com.evvirio.bluetooth.save_data.sleepdata;

public class SleepData implements Comparable<SleepData>{
    private long currentTime;
    private int sleepType;
    private int dur;

    public long getCurrentTime() {
        return currentTime;
    }

    public int getDur() {
        return dur;
    }

    public int getSleepType() {
        return sleepType;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setDur(int dur) {
        this.dur = dur;
    }

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
    }

    @Override
    public String toString() {
        return "SleepData{" +
                "currentTime=" + currentTime +
                ", sleepType=" + sleepType +
                ", dur=" + dur +
                '}';
    }

    @Override
    public int compareTo(SleepData sleepData) {
        // Orders by currentTime ascending. Two samples with the same timestamp compare as 0
        // whatever their type or duration.
        if (sleepData != null) {
            if (this.currentTime > sleepData.currentTime)
                return 1;
            else if (this.currentTime == sleepData.currentTime)
                return 0;
            else
                return -1;
        }
        // A null argument compares as equal rather than throwing.
        return 0;
    }

}
