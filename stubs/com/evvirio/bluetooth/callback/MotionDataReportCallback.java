// Stands in for the EA watch SDK's callback MotionDataReportCallback (com.evvirio.bluetooth.callback).
package com.evvirio.bluetooth.callback;

import com.evvirio.bluetooth.enumeration.CommonFlag;
import com.evvirio.bluetooth.model.*;

import java.util.List;

public interface MotionDataReportCallback {
    void bloodOxygenData(List<EABleBloodOxygen> list, CommonFlag flag);

    void dailyExerciseData(List<EABleDailyData> list, CommonFlag flag);

    void getHabitData(List<EABleHabitRecord> list, CommonFlag flag);

    void gpsData(List<EABleGpsData> list, CommonFlag flag);

    void heartData(List<EABleHeartData> list, CommonFlag flag);

    void motionHr(List<EABleMotionHr> list, CommonFlag flag);

    void multiMotionData(List<EABleMultiData> list, CommonFlag flag);

    void pressureData(List<EABlePressureData> list, CommonFlag flag);

    void restingHeartRateData(List<EABleRestingRateData> list, CommonFlag flag);

    void sleepData(List<EABleSleepData> list, CommonFlag flag);

    void sleepScore(List<EABleSleepScore> list, CommonFlag flag);

    void speedData(List<EABlePaceData> list, CommonFlag flag);

    void stepFrequencyData(List<EABleStepFrequencyData> list, CommonFlag flag);

    void mutualFail(int errCode);
}
