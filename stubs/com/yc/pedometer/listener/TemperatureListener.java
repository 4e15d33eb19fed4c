// Stands in for the UTE pedometer SDK's listener TemperatureListener (com.yc.pedometer.listener).
package com.yc.pedometer.listener;

import com.yc.pedometer.info.TemperatureInfo;

public interface TemperatureListener {
    void onTestResult(TemperatureInfo info);

    void onSamplingResult(TemperatureInfo info);
}
