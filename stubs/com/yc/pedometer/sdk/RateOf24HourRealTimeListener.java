// Stands in for the UTE pedometer SDK's listener RateOf24HourRealTimeListener (com.yc.pedometer.sdk).
package com.yc.pedometer.sdk;

public interface RateOf24HourRealTimeListener {
    void onRateOf24HourChange(int maxHeartRate, int minHeartRate, int averageHeartRate, boolean isSync);

    void onRateOf24HourHistoryChange(String calendar, int time, int heartRate);
}
