// Stands in for the EA watch SDK's stored record GpsRecordItem (com.evvirio.bluetooth.save_data.multidata): one GPS point of a workout, kept in a JSON list.
package com.evvirio.bluetooth.save_data.multidata;

public class GpsRecordItem implements Comparable<GpsRecordItem> {
    private long time;
    private double latitude;
    private double longitude;

    public GpsRecordItem() {
    }

    public GpsRecordItem(long time, double latitude, double longitude) {
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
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

    @Override
    public int compareTo(GpsRecordItem other) {
        return other == null ? 0 : Long.compare(time, other.time);
    }
}
