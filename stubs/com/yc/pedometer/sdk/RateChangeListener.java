// Stands in for the UTE pedometer SDK's listener RateChangeListener (com.yc.pedometer.sdk).
package com.yc.pedometer.sdk;

public interface RateChangeListener {
    void onRateChange(int rate, int status);
}
