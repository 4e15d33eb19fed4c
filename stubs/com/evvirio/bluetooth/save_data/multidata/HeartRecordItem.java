// Stands in for the EA watch SDK's stored record HeartRecordItem (com.evvirio.bluetooth.save_data.multidata): one heart rate point of a workout, kept in a JSON list.
package com.evvirio.bluetooth.save_data.multidata;

public class HeartRecordItem implements Comparable<HeartRecordItem> {
    private long time;
    private int heart;

    public HeartRecordItem() {
    }

    public HeartRecordItem(long time, int heart) {
        this.time = time;
        this.heart = heart;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    @Override
    public int compareTo(HeartRecordItem other) {
        return other == null ? 0 : Long.compare(time, other.time);
    }
}
