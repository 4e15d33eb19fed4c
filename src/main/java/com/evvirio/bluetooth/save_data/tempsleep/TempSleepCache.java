/*
 * Holds one sleep-type entry with two timestamps, time and startTime, plus the device address, and
 * orders entries by time only.
 */
package com.evvirio.bluetooth.save_data.tempsleep;

public class TempSleepCache implements Comparable<TempSleepCache>{
    private   long time;
    private long startTime;
    private int sleepType;
    private String deviceMacAddress;

    public String getDeviceMacAddress() {
        return deviceMacAddress;
    }

    public int getSleepType() {
        return sleepType;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getTime() {
        return time;
    }

    public void setDeviceMacAddress(String deviceMacAddress) {
        this.deviceMacAddress = deviceMacAddress;
    }

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTime(long time) {
        this.time = time;
    }
    /**
     * Takes both timestamps separately; nothing here checks how startTime relates to time.
     */
    public TempSleepCache(long time, long startTime, int sleepType,String deviceMacAddress) {
        this.time = time;
        this.startTime = startTime;
        this.sleepType = sleepType;
        this.deviceMacAddress = deviceMacAddress;
    }

    public TempSleepCache() {
    }

    @Override
    public int compareTo(TempSleepCache tempSleepCache) {
        // Sorting uses time, not startTime. Entries with equal time compare as 0 regardless of
        // startTime, sleep type or device.
        if (tempSleepCache != null) {
            if (this.time > tempSleepCache.time)
                return 1;
            else if (this.time == tempSleepCache.time)
                return 0;
            else
                return -1;
        }
        // A null argument compares as equal.
        return 0;
    }
}
