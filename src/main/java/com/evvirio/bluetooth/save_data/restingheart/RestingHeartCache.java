/*
 * Holds one resting heart rate value for a device, keyed by recordDate, with a separate time value
 * kept alongside it. Unlike the other caches it defines no natural ordering, so sorting these
 * needs an explicit Comparator.
 */
package com.evvirio.bluetooth.save_data.restingheart;

public class RestingHeartCache {

    /**
     * recordDate and time are independent longs; neither the constructor nor the setters derive
     * one from the other.
     */
    private long recordDate;//记录的当前日
    private int heartRate;//对应日的restingRate
    private long time;
    private String deviceMacAddress;//设备mac地址

    public RestingHeartCache() {
    }


    public RestingHeartCache(long recordDate, int heartRate, long time, String deviceMacAddress) {
        this.recordDate = recordDate;
        this.heartRate = heartRate;
        this.time = time;
        this.deviceMacAddress = deviceMacAddress;
    }

    public String getDeviceMacAddress() {
        return deviceMacAddress;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public long getRecordDate() {
        return recordDate;
    }

    public long getTime() {
        return time;
    }

    public void setDeviceMacAddress(String deviceMacAddress) {
        this.deviceMacAddress = deviceMacAddress;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setRecordDate(long recordDate) {
        this.recordDate = recordDate;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // The printed label is RestingRateCache rather than the class name, so a log search for
        // RestingHeartCache will not match this output.
        return "RestingRateCache{" +
                "recordDate=" + recordDate +
                ", heartRate=" + heartRate +
                ", time=" + time +
                ", deviceMacAddress='" + deviceMacAddress + '\'' +
                '}';
    }
}
