// Stands in for the UTE pedometer SDK's MoodSensorInterfaceInfo (com.yc.pedometer.info.MoodSensorInterfaceInfo).
package com.yc.pedometer.info;

public class MoodSensorInterfaceInfo {
    private int moodInterfaceSwitch;

    public int getMoodInterfaceSwitch() {
        return moodInterfaceSwitch;
    }
}
