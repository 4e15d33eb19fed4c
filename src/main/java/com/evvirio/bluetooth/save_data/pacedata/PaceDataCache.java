/*
 * Holds a single pace sample tied to a device: the timestamp, the step pace, the is_mile value and
 * the device MAC address. Samples order by currentTime, so a collection of them sorts
 * chronologically.
 */
package com.evvirio.bluetooth.save_data.pacedata;

public class PaceDataCache implements Comparable<PaceDataCache> {
    private long currentTime;//时间戳
    private int stepPace;//步频
    private int is_mile;
    private String deviceMacAddress;//设备mac地址

    public PaceDataCache() {
    }

    /**
     * Takes its arguments in field order, with is_mile before the MAC address. Because both
     * stepPace and is_mile are ints, swapping them still compiles.
     */
    public PaceDataCache(long currentTime, int stepPace, int is_mile, String deviceMacAddress) {
        this.currentTime = currentTime;
        this.stepPace = stepPace;
        this.is_mile = is_mile;
        this.deviceMacAddress = deviceMacAddress;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public String getDeviceMacAddress() {
        return deviceMacAddress;
    }

    public int getIs_mile() {
        return is_mile;
    }

    public int getStepPace() {
        return stepPace;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setDeviceMacAddress(String deviceMacAddress) {
        this.deviceMacAddress = deviceMacAddress;
    }

    public void setIs_mile(int is_mile) {
        this.is_mile = is_mile;
    }

    public void setStepPace(int stepPace) {
        this.stepPace = stepPace;
    }

    @Override
    public String toString() {
        return "PaceDataCache{" +
                "currentTime=" + currentTime +
                ", stepPace=" + stepPace +
                ", is_mile=" + is_mile +
                ", deviceMacAddress='" + deviceMacAddress + '\'' +
                '}';
    }

    @Override
    public int compareTo(PaceDataCache o) {
        if (o != null){
            // Only currentTime is compared, so samples from different devices at the same instant
            // compare equal. For example, 200 against 100 gives 1, and a null argument gives 0.
            return this.currentTime > o.currentTime ?1 :(this.currentTime == o.currentTime)? 0 : -1;
        }else {
            return 0;
        }
    }
}
