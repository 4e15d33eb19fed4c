// Stands in for the UTE pedometer SDK's live data dispatcher (com.yc.pedometer.sdk.DataProcessing): holds the
// app's step, sleep, heart rate and blood pressure listeners that a sync reports to.
package com.yc.pedometer.sdk;

import android.content.Context;

public class DataProcessing {
    private static DataProcessing instance;
    StepChangeListener stepListener;
    SleepChangeListener sleepListener;
    RateChangeListener rateListener;
    RateOf24HourRealTimeListener rate24HourListener;
    BloodPressureChangeListener bloodPressureListener;

    public static synchronized DataProcessing getInstance(Context context) {
        if (instance == null) {
            instance = new DataProcessing();
        }
        return instance;
    }

    static synchronized DataProcessing instance() {
        return getInstance(null);
    }

    public void setOnStepChangeListener(StepChangeListener listener) {
        stepListener = listener;
    }

    public void setOnSleepChangeListener(SleepChangeListener listener) {
        sleepListener = listener;
    }

    public void setOnRateListener(RateChangeListener listener) {
        rateListener = listener;
    }

    public void setOnRateOf24HourListenerRate(RateOf24HourRealTimeListener listener) {
        rate24HourListener = listener;
    }

    public void setOnBloodPressureListener(BloodPressureChangeListener listener) {
        bloodPressureListener = listener;
    }
}
