// Stands in for the UTE pedometer SDK's DeviceBt3StateInfo (com.yc.pedometer.info.DeviceBt3StateInfo).
package com.yc.pedometer.info;

public class DeviceBt3StateInfo {
    private boolean state;

    public boolean getState() {
        return state;
    }
}
