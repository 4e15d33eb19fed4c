/*
 * Holds one day of blood oxygen data for a device: the day's timestamp, the device MAC address,
 * the Spo2RecordItem samples, and that day's highest and lowest SpO2. Caches order by recordDate,
 * so a collection of days sorts chronologically. maxSpo2 and minSpo2 are stored exactly as given
 * and are never recomputed from the list, so whoever builds or updates a cache must keep them
 * consistent with bloodDataList.
 */
package com.evvirio.bluetooth.save_data.oxygendata;

import java.util.List;

public class BloodOxygenCache implements Comparable<BloodOxygenCache>{
    private long recordDate;//记录日期的时间戳
    private String deviceMacAddress;//设备mac地址
    private List<Spo2RecordItem> bloodDataList;//存放每天的一些需要保存的数据

    private int maxSpo2;//当天血氧的最大值
    private int minSpo2;//当天血氧的最小值

    public BloodOxygenCache() {
    }

    public BloodOxygenCache(long recordDate, String deviceMacAddress, List<Spo2RecordItem> bloodDataList, int maxSpo2, int minSpo2) {
        this.recordDate = recordDate;
        this.deviceMacAddress = deviceMacAddress;
        // The list is assigned by reference here and in setBloodDataList, so later changes to the
        // caller's list also show up in this cache.
        this.bloodDataList = bloodDataList;
        this.maxSpo2 = maxSpo2;
        this.minSpo2 = minSpo2;
    }

    public List<Spo2RecordItem> getBloodDataList() {
        return bloodDataList;
    }

    public String getDeviceMacAddress() {
        return deviceMacAddress;
    }

    public int getMaxSpo2() {
        return maxSpo2;
    }

    public int getMinSpo2() {
        return minSpo2;
    }

    public long getRecordDate() {
        return recordDate;
    }

    public void setBloodDataList(List<Spo2RecordItem> bloodDataList) {
        this.bloodDataList = bloodDataList;
    }

    public void setDeviceMacAddress(String deviceMacAddress) {
        this.deviceMacAddress = deviceMacAddress;
    }

    public void setMaxSpo2(int maxSpo2) {
        this.maxSpo2 = maxSpo2;
    }

    public void setMinSpo2(int minSpo2) {
        this.minSpo2 = minSpo2;
    }

    public void setRecordDate(long recordDate) {
        this.recordDate = recordDate;
    }

    @Override
    public String toString() {
        // recordDate is printed under the label time_stamp, so logs show that name rather than the
        // field name.
        return "BloodOxygenCache{" +
                "time_stamp=" + recordDate +
                ", deviceMacAddress='" + deviceMacAddress + '\'' +
                ", bloodDataList=" + bloodDataList +
                ", maxSpo2=" + maxSpo2 +
                ", minSpo2=" + minSpo2 +
                '}';
    }

    @Override
    public int compareTo(BloodOxygenCache o) {
        if (o != null){
            // Orders by recordDate alone, so two caches for different devices on the same date
            // compare as equal. A null argument gives 0. For example, date 1000 against 2000 gives
            // -1.
            return this.recordDate > o.recordDate ?1 :(this.recordDate == o.recordDate)? 0 : -1;
        }else {
            return 0;
        }
    }
}
