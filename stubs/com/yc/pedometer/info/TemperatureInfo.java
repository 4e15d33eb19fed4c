// Stands in for the UTE pedometer SDK's TemperatureInfo (com.yc.pedometer.info.TemperatureInfo).
package com.yc.pedometer.info;

public class TemperatureInfo {
    private int bodyTemperature;

    public int getBodyTemperature() {
        return bodyTemperature;
    }
}
