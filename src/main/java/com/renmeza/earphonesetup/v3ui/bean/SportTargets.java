/*
 * Upload payload for a sport goal, tied to one watch by mac and modelId; only the distance is a
 * double, so a goal kept in whole metres, as SportGoal keeps it, needs dividing by 1000 first,
 * e.g. 5000 becomes 5.0.
 */
package com.renmeza.earphonesetup.v3ui.bean;

/**
 * 上传到服务器的运动目标：距离单位为千米
 */
public class SportTargets {
    private String mac;
    private int modelId;
    /**
     * Passed through as an int with no range check; which of the three targets applies is not
     * enforced here.
     */
    private int type;
    private double targetDistance;
    private int targetDuration;
    private int targetCalories;


    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getTargetDistance() {
        return targetDistance;
    }

    public void setTargetDistance(double targetDistance) {
        this.targetDistance = targetDistance;
    }

    public int getTargetDuration() {
        return targetDuration;
    }

    public void setTargetDuration(int targetDuration) {
        this.targetDuration = targetDuration;
    }

    public int getTargetCalories() {
        return targetCalories;
    }

    public void setTargetCalories(int targetCalories) {
        this.targetCalories = targetCalories;
    }
}
