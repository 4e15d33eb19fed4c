// Stands in for the EA watch SDK's stored record StepFreqCache (com.evvirio.bluetooth.save_data.freqdata): one step frequency sample, as StepFreqCacheDao stores it.
package com.evvirio.bluetooth.save_data.freqdata;

public class StepFreqCache {
    private long currentTime;
    private int stepFreq;
    private String deviceMacAddress;

    public StepFreqCache() {
    }

    public StepFreqCache(long currentTime, int stepFreq, String deviceMacAddress) {
        this.currentTime = currentTime;
        this.stepFreq = stepFreq;
        this.deviceMacAddress = deviceMacAddress;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public int getStepFreq() {
        return stepFreq;
    }

    public void setStepFreq(int stepFreq) {
        this.stepFreq = stepFreq;
    }

    public String getDeviceMacAddress() {
        return deviceMacAddress;
    }

    public void setDeviceMacAddress(String deviceMacAddress) {
        this.deviceMacAddress = deviceMacAddress;
    }
}
