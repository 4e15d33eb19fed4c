// Stands in for the UTE pedometer SDK's listener TurnWristCalibrationListener (com.yc.pedometer.listener).
package com.yc.pedometer.listener;

public interface TurnWristCalibrationListener {
    void onTurnWristCalibrationStatus(int status);
}
