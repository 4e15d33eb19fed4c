// Stands in for the UTE pedometer SDK's listener SleepChangeListener (com.yc.pedometer.sdk).
package com.yc.pedometer.sdk;

public interface SleepChangeListener {
    void onSleepChange();
}
