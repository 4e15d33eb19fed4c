/*
 * Holds a sleep score for a device over a period from startTime to endTime. Scores order by
 * startTime, so a collection of them sorts chronologically.
 */
package com.evvirio.bluetooth.save_data.scoredata;

public class SleepScore implements Comparable<SleepScore>{
    /**
     * The constructor and setters assign startTime and endTime without checking that endTime is
     * not earlier than startTime.
     */
    private long startTime;
    private long endTime;
    private int score;
    private String deviceMacAddress;

    public SleepScore() {
    }

    public SleepScore(long startTime, long endTime, int score, String deviceMacAddress) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.score = score;
        this.deviceMacAddress = deviceMacAddress;
    }

    public String getDeviceMacAddress() {
        return deviceMacAddress;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getScore() {
        return score;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setDeviceMacAddress(String deviceMacAddress) {
        this.deviceMacAddress = deviceMacAddress;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public int compareTo(SleepScore o) {
        if (o != null){
            // Only startTime is compared, so two scores that start together compare equal even
            // when their end times, scores or devices differ. For example, start 100 against 200
            // gives -1, and a null argument gives 0.
            return this.startTime > o.startTime ?1 :(this.startTime == o.startTime)? 0 : -1;
        }else {
            return 0;
        }
    }
}
