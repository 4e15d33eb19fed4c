// Stands in for the EA watch SDK's stored record DailySportDataCache (com.evvirio.bluetooth.save_data.dailydata): one day's activity of a device with its totals, as DailySportDataCacheDao stores it.
package com.evvirio.bluetooth.save_data.dailydata;

import java.util.List;

public class DailySportDataCache implements Comparable<DailySportDataCache> {
    private long recordDate;
    private String deviceMacAddress;
    private List<DailySportData> dataList;
    private int totalSteps;
    private int totalDur;
    private int totalDistance;
    private int totalKcal;

    public DailySportDataCache() {
    }

    public DailySportDataCache(long recordDate, String deviceMacAddress, List<DailySportData> dataList, int totalSteps, int totalDur, int totalDistance, int totalKcal) {
        this.recordDate = recordDate;
        this.deviceMacAddress = deviceMacAddress;
        this.dataList = dataList;
        this.totalSteps = totalSteps;
        this.totalDur = totalDur;
        this.totalDistance = totalDistance;
        this.totalKcal = totalKcal;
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

    public List<DailySportData> getDataList() {
        return dataList;
    }

    public void setDataList(List<DailySportData> dataList) {
        this.dataList = dataList;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public int getTotalDur() {
        return totalDur;
    }

    public void setTotalDur(int totalDur) {
        this.totalDur = totalDur;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalKcal() {
        return totalKcal;
    }

    public void setTotalKcal(int totalKcal) {
        this.totalKcal = totalKcal;
    }

    @Override
    public int compareTo(DailySportDataCache other) {
        return other == null ? 0 : Long.compare(recordDate, other.recordDate);
    }
}
