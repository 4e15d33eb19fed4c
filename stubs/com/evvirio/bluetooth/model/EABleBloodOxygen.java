// Stands in for EABleBloodOxygen (com.evvirio.bluetooth.model): one SpO2 sample the EA watch reports.
package com.evvirio.bluetooth.model;

public class EABleBloodOxygen {
    private long time_stamp;
    private int blood_oxygen_value;

    public EABleBloodOxygen() {
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public int getBlood_oxygen_value() {
        return blood_oxygen_value;
    }

    public void setBlood_oxygen_value(int blood_oxygen_value) {
        this.blood_oxygen_value = blood_oxygen_value;
    }
}
