// Stands in for the EA watch SDK's stored record HeartDataCache (com.evvirio.bluetooth.save_data.heartdata): one day's heart rate readings of a device, as HeartDataCacheDao stores it.
package com.evvirio.bluetooth.save_data.heartdata;

import java.util.List;

public class HeartDataCache implements Comparable<HeartDataCache> {
    private long recordDate;
    private String deviceMacAddress;
    private List<HeartData> dataList;
    private int maxHeartRate;
    private int minHeartRate;
    private int averageHeartRate;

    public HeartDataCache() {
    }

    public HeartDataCache(long recordDate, String deviceMacAddress, List<HeartData> dataList, int maxHeartRate, int minHeartRate, int averageHeartRate) {
        this.recordDate = recordDate;
        this.deviceMacAddress = deviceMacAddress;
        this.dataList = dataList;
        this.maxHeartRate = maxHeartRate;
        this.minHeartRate = minHeartRate;
        this.averageHeartRate = averageHeartRate;
    }

    public long getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(long recordDate) {
        this.recordDate = recordDate;
    }

    public String getDeviceMacAddress() {
        return deviceMacAddress;
    }

    public void setDeviceMacAddress(String deviceMacAddress) {
        this.deviceMacAddress = deviceMacAddress;
    }

    public List<HeartData> getDataList() {
        return dataList;
    }

    public void setDataList(List<HeartData> dataList) {
        this.dataList = dataList;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public int getAverageHeartRate() {
        return averageHeartRate;
    }

    public void setAverageHeartRate(int averageHeartRate) {
        this.averageHeartRate = averageHeartRate;
    }

    @Override
    public int compareTo(HeartDataCache other) {
        return other == null ? 0 : Long.compare(recordDate, other.recordDate);
    }
}
