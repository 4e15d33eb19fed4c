// Stands in for EABleHeartData (com.evvirio.bluetooth.model): one heart rate sample the EA watch reports.
package com.evvirio.bluetooth.model;

public class EABleHeartData {
    private long time_stamp;
    private int hr_value;

    public EABleHeartData() {
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public int getHr_value() {
        return hr_value;
    }

    public void setHr_value(int hr_value) {
        this.hr_value = hr_value;
    }
}
