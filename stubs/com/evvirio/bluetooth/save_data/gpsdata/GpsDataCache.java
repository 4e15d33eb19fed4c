// Stands in for the EA watch SDK's stored record GpsDataCache (com.evvirio.bluetooth.save_data.gpsdata): one GPS point, as GpsDataCacheDao stores it.
package com.evvirio.bluetooth.save_data.gpsdata;

public class GpsDataCache {
    private double latitude;
    private double longitude;
    private long currentTime;
    private String deviceMacAddress;

    public GpsDataCache() {
    }

    public GpsDataCache(double latitude, double longitude, long currentTime, String deviceMacAddress) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.currentTime = currentTime;
        this.deviceMacAddress = deviceMacAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public String getDeviceMacAddress() {
        return deviceMacAddress;
    }

    public void setDeviceMacAddress(String deviceMacAddress) {
        this.deviceMacAddress = deviceMacAddress;
    }
}
