/*
 * Persists the last position fix as a LitePal row: two coordinates plus the time of the fix in
 * milliseconds, all plain values with no range checks.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 最近一次定位（LitePal，固定存在第 1 行），天气请求用
 */
public class LocationBean extends LitePalSupport {
    private double latitude;
    private double longitude;
    private long updateTimeMillis;
    /**
     * An ordinary stored column; this class does nothing to keep the table at a single row.
     */
    private long ID;

    /**
     * No-argument constructor that LitePal needs to build objects from rows.
     */
    public LocationBean() {
    }

    public LocationBean(long ID, double latitude, double longitude, long updateTimeMillis) {
        this.ID = ID;
        this.latitude = latitude;
        this.longitude = longitude;
        this.updateTimeMillis = updateTimeMillis;
    }

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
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

    public long getUpdateTimeMillis() {
        return updateTimeMillis;
    }

    public void setUpdateTimeMillis(long updateTimeMillis) {
        this.updateTimeMillis = updateTimeMillis;
    }
}
