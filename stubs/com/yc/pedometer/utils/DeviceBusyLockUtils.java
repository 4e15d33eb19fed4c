// Stands in for the UTE pedometer SDK's busy flag (com.yc.pedometer.utils.DeviceBusyLockUtils): set while a
// transfer to the watch runs.
package com.yc.pedometer.utils;

public class DeviceBusyLockUtils {
    private static DeviceBusyLockUtils instance;
    private volatile boolean busy;

    public static synchronized DeviceBusyLockUtils getInstance() {
        if (instance == null) {
            instance = new DeviceBusyLockUtils();
        }
        return instance;
    }

    public boolean getDeviceBusy() {
        return busy;
    }

    public void setDeviceBusy(boolean busy) {
        this.busy = busy;
    }
}
