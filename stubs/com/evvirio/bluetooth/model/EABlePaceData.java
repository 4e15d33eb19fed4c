// Stands in for EABlePaceData (com.evvirio.bluetooth.model): a report of the EA watch (time and value).
package com.evvirio.bluetooth.model;

public class EABlePaceData {
    private long time_stamp;
    private int value;

    public EABlePaceData() {
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
