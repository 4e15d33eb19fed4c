/*
 * One LitePal row with a goal type and three target fields; all three are kept whatever type is
 * set, and nothing here checks that type is 1, 2 or 3 or that the chosen target is positive.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import org.litepal.crud.LitePalSupport;

/**
 * 手机发起运动的目标（LitePal，固定存在第 1 行）：type 1 距离（米）、2 时长（秒）、3 卡路里
 */
public class SportGoal extends LitePalSupport {
    private int type;
    private int distance;
    private int duration;
    private int calories;
    /**
     * Ordinary stored field; this class does not enforce which row it maps to.
     */
    private long ID;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }
}
