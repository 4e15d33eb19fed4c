// Stands in for EABleMusicControl (com.evvirio.bluetooth.model): a report of the EA watch (time and value), the
// music key its wearer pressed: 1 play, 2 pause, 3 previous, 4 next.
package com.evvirio.bluetooth.model;

public class EABleMusicControl {
    private long time_stamp;
    private int value;

    public EABleMusicControl() {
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
