// Stands in for the EA watch SDK's stored record SleepDataCache (com.evvirio.bluetooth.save_data.sleepdata): one night's sleep nodes, as SleepDataCacheDao stores it.
package com.evvirio.bluetooth.save_data.sleepdata;

import java.util.List;

public class SleepDataCache {
    private long startTime;
    private List<SleepData> dataList;
    private String deviceMacAddress;

    public SleepDataCache() {
    }

    public SleepDataCache(long startTime, List<SleepData> dataList, String deviceMacAddress) {
        this.startTime = startTime;
        this.dataList = dataList;
        this.deviceMacAddress = deviceMacAddress;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public List<SleepData> getDataList() {
        return dataList;
    }

    public void setDataList(List<SleepData> dataList) {
        this.dataList = dataList;
    }

    public String getDeviceMacAddress() {
        return deviceMacAddress;
    }

    public void setDeviceMacAddress(String deviceMacAddress) {
        this.deviceMacAddress = deviceMacAddress;
    }
}
