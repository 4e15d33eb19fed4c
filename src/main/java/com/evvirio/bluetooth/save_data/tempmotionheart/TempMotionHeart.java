/*
 * Records one rate sample with its timestamp and the address of the device it came from, and
 * orders samples by timestamp. It carries no lists or derived values.
 */
package com.evvirio.bluetooth.save_data.tempmotionheart;

public class TempMotionHeart implements Comparable<TempMotionHeart>{

    private long currentTime;
    private int rate;
    private String deviceMacAddress;

    public long getCurrentTime() {
        return currentTime;
    }

    public String getDeviceMacAddress() {
        return deviceMacAddress;
    }

    public int getRate() {
        return rate;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setDeviceMacAddress(String deviceMacAddress) {
        this.deviceMacAddress = deviceMacAddress;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    @Override
    public int compareTo(TempMotionHeart tempMotionHeart) {
        // Ascending by currentTime only, so samples from different devices at the same instant
        // compare as equal.
        if (tempMotionHeart != null) {
            if (this.currentTime > tempMotionHeart.currentTime)
                return 1;
            else if (this.currentTime == tempMotionHeart.currentTime)
                return 0;
            else
                return -1;
        }
        // A null argument compares as 0 instead of throwing.
        return 0;
    }
    /**
     * Full constructor. The no-arg one leaves time and rate at 0 and the address null.
     */
    public TempMotionHeart(long currentTime, int rate,String deviceMacAddress) {
        this.currentTime = currentTime;
        this.rate = rate;
        this.deviceMacAddress = deviceMacAddress;
    }

    public TempMotionHeart() {
    }
}
