// Stands in for the UTE pedometer SDK's listener MoodPressureListener (com.yc.pedometer.listener).
package com.yc.pedometer.listener;

import com.yc.pedometer.info.MoodPressureFatigueInfo;
import com.yc.pedometer.info.MoodSensorInterfaceInfo;

import java.util.List;

public interface MoodPressureListener {
    void onMoodPressureStatus(boolean enabled, int status);

    void onMoodPressureRealTime(MoodPressureFatigueInfo info);

    void onMoodPressureSyncSuccess(List<MoodPressureFatigueInfo> list);

    void onMoodPressureSyncing();

    void onMoodPressureSyncFail();

    void onMoodPressureSensor(MoodSensorInterfaceInfo info);
}
