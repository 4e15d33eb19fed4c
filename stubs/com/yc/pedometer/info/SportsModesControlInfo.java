// Stands in for SportsModesControlInfo (com.yc.pedometer.info): the phone-side control of a workout on the watch (state, progress, whether the phone leads, GPS).
package com.yc.pedometer.info;

public class SportsModesControlInfo {
    private int switchStatus;
    private int duration;
    private float distance;
    private int calories;
    private float pace;
    private boolean phone;
    private boolean gps;

    public SportsModesControlInfo() {
    }

    public SportsModesControlInfo(int switchStatus, int duration, float distance, int calories, float pace, boolean phone, boolean gps) {
        this.switchStatus = switchStatus;
        this.duration = duration;
        this.distance = distance;
        this.calories = calories;
        this.pace = pace;
        this.phone = phone;
        this.gps = gps;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public float getPace() {
        return pace;
    }

    public void setPace(float pace) {
        this.pace = pace;
    }

    public boolean getPhone() {
        return phone;
    }

    public boolean isPhone() {
        return phone;
    }

    public void setPhone(boolean phone) {
        this.phone = phone;
    }

    public boolean isGps() {
        return gps;
    }

    public void setGps(boolean gps) {
        this.gps = gps;
    }
}
