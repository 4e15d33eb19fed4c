/*
 * Groups a list of stress readings under one record date and one device address, along with a max
 * and a min value, and orders such groups by record date. The max and min are set by the caller
 * through the constructor or setters; nothing here derives them from dataList, so keeping them
 * consistent with the list is the caller's job.
 */
package com.evvirio.bluetooth.save_data.stressdata;

import java.util.List;

public class StressDataCache implements Comparable<StressDataCache>{
    private long recordDate;
    /**
     * The constructor and setter store the caller's list reference itself, so later changes to
     * that list show through this object.
     */
    private List<StressRecordItem> dataList;
    private String deviceMacAddress;
    private int max;
    private int min;
    public List<StressRecordItem> getDataList() {
        return dataList;
    }

    public String getDeviceMacAddress() {
        return deviceMacAddress;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public long getRecordDate() {
        return recordDate;
    }

    public void setDataList(List<StressRecordItem> dataList) {
        this.dataList = dataList;
    }

    public void setDeviceMacAddress(String deviceMacAddress) {
        this.deviceMacAddress = deviceMacAddress;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setRecordDate(long recordDate) {
        this.recordDate = recordDate;
    }
    /**
     * Sets all five fields at once. The no-arg constructor below leaves recordDate, max and min at
     * 0 and the two references null.
     */
    public StressDataCache(long recordDate, List<StressRecordItem> dataList,String deviceMacAddress,int max,int min) {
        this.recordDate = recordDate;
        this.dataList = dataList;
        this.deviceMacAddress = deviceMacAddress;
        this.max = max;
        this.min = min;
    }

    public StressDataCache() {
    }

    @Override
    public String toString() {
        return "StressDataCache{" +
                "recordDate=" + recordDate +
                ", dataList=" + dataList +
                ", deviceMacAddress='" + deviceMacAddress + '\'' +
                ", max=" + max +
                ", min=" + min +
                '}';
    }

    @Override
    public int compareTo(StressDataCache stressDataCache) {
        // Compares recordDate only, so caches from different devices with the same date sort as
        // equal.
        if (stressDataCache != null) {
            if (this.recordDate > stressDataCache.recordDate)
                return 1;
            else if (this.recordDate == stressDataCache.recordDate)
                return 0;
            else
                return -1;
        }
        // A null argument yields 0 rather than a NullPointerException.
        return 0;
    }
}
