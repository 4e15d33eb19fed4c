// Stands in for the UTE pedometer SDK's listener RateCalibrationListener (com.yc.pedometer.listener).
package com.yc.pedometer.listener;

public interface RateCalibrationListener {
    void onRateCalibrationStatus(int status);
}
