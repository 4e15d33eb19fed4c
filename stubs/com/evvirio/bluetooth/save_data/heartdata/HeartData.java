// Stands in for the EA watch SDK's stored record HeartData (com.evvirio.bluetooth.save_data.heartdata): one heart rate reading, kept in a day's JSON list.
package com.evvirio.bluetooth.save_data.heartdata;

public class HeartData implements Comparable<HeartData> {
    private long time;
    private int heartRate;

    public HeartData() {
    }

    public HeartData(long time, int heartRate) {
        this.time = time;
        this.heartRate = heartRate;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    @Override
    public int compareTo(HeartData other) {
        return other == null ? 0 : Long.compare(time, other.time);
    }
}
