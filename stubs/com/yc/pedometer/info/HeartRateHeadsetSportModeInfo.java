// Stands in for the UTE pedometer SDK's HeartRateHeadsetSportModeInfo (com.yc.pedometer.info.HeartRateHeadsetSportModeInfo).
package com.yc.pedometer.info;

public class HeartRateHeadsetSportModeInfo {
}
