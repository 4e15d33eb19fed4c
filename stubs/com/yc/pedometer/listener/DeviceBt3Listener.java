// Stands in for the UTE pedometer SDK's listener DeviceBt3Listener (com.yc.pedometer.listener).
package com.yc.pedometer.listener;

import com.yc.pedometer.info.DeviceBt3StateInfo;

public interface DeviceBt3Listener {
    void onDeviceBt3Switch(boolean enabled, int type);

    void onDeviceBt3State(DeviceBt3StateInfo info);
}
