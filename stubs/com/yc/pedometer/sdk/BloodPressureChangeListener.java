// Stands in for the UTE pedometer SDK's listener BloodPressureChangeListener (com.yc.pedometer.sdk).
package com.yc.pedometer.sdk;

public interface BloodPressureChangeListener {
    void onBloodPressureChange(int highPressure, int lowPressure, int status);
}
