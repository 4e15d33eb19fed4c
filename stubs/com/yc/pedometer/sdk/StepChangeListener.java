// Stands in for the UTE pedometer SDK's listener StepChangeListener (com.yc.pedometer.sdk).
package com.yc.pedometer.sdk;

import com.yc.pedometer.info.StepOneDayAllInfo;

public interface StepChangeListener {
    void onStepChange(StepOneDayAllInfo info);
}
