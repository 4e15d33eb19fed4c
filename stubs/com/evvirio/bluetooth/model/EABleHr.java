// Stands in for EABleHr (com.evvirio.bluetooth.model): the EA watch's heart rate limit alert.
package com.evvirio.bluetooth.model;

public class EABleHr {
    private int sw;
    private int max_hr;

    public EABleHr() {
    }

    public int getSw() {
        return sw;
    }

    public void setSw(int sw) {
        this.sw = sw;
    }

    public int getMax_hr() {
        return max_hr;
    }

    public void setMax_hr(int max_hr) {
        this.max_hr = max_hr;
    }
}
