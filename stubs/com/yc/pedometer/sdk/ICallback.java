// Stands in for the UTE pedometer SDK's listener ICallback (com.yc.pedometer.sdk).
package com.yc.pedometer.sdk;

import com.yc.pedometer.info.CustomTestStatusInfo;
import com.yc.pedometer.info.HeartRateHeadsetSportModeInfo;
import com.yc.pedometer.info.SportsModesInfo;

public interface ICallback {
    // Status codes OnResult reports, as the app's callers act on them (QCYWatchManager.onStatusResult).
    int OFFLINE_STEP_SYNC_OK = 2;

    int OFFLINE_SLEEP_SYNC_OK = 5;

    int TIME_SYNC_OK = 6;

    int READ_VERSION_OK = 7;

    int READ_BATTERY_OK = 10;

    int DISCONNECTED = 19;

    int CONNECTED = 20;

    int OFFLINE_RATE_SYNC_OK = 82;

    int OFFLINE_OXYGEN_SYNC_OK = 124;

    // Reported too, not acted on by the app.
    int OFFLINE_BLOOD_PRESSURE_SYNC_OK = 3;

    int OFFLINE_SPORTS_SYNC_OK = 4;

    int OFFLINE_BREATHE_SYNC_OK = 9;

    int BLOOD_PRESSURE_TEST_FINISH = 47;

    void OnResult(boolean result, int status);

    void OnDataResult(boolean result, int dataType, byte[] data);

    void OnResultSportsModes(boolean isSync, int totalCal, int totalDis, int totalStep, SportsModesInfo info);

    void onSportsTimeCallback(boolean result, String calendar, int time, int type);

    void OnResultCustomTestStatus(boolean result, int status, CustomTestStatusInfo info);

    void OnResultHeartRateHeadset(boolean result, int status, int rate, int type, HeartRateHeadsetSportModeInfo info);

    void onCharacteristicWriteCallback(int length);

    void onIbeaconWriteCallback(boolean result, int type, int subType, String data);

    void onControlDialCallback(boolean result, int dialNum, int ret);

    void onQueryDialModeCallback(boolean result, int dialMark, int status, int backupNo);
}
