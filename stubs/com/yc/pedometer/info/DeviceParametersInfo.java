// Stands in for the UTE pedometer SDK's DeviceParametersInfo (com.yc.pedometer.info.DeviceParametersInfo).
package com.yc.pedometer.info;

public class DeviceParametersInfo {
    private int offScreenTime;
    private int raisHandbrightScreenSwitch;
    private int highestRate;
    private int highestRateSwitch;
    private int lowestRate;
    private int lowestRateSwitch;

    public void setHighestRateAndSwitch(int rate, int sw) {
        highestRate = rate;
        highestRateSwitch = sw;
    }

    public void setLowestRateAndSwitch(int rate, int sw) {
        lowestRate = rate;
        lowestRateSwitch = sw;
    }

    public void setOffScreenTime(int value) {
        this.offScreenTime = value;
    }

    public void setRaisHandbrightScreenSwitch(int value) {
        this.raisHandbrightScreenSwitch = value;
    }
}
