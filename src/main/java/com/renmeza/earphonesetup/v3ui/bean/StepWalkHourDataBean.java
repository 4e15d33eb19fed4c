/*
 * LitePal row for one hour of walking, the walking counterpart of StepRunHourDataBean. The
 * StepWalkHourInfo copy constructor takes every measured value but sets neither the parent link
 * nor uploadStatus, so those come from whoever saves the row.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import com.yc.pedometer.info.StepWalkHourInfo;

import org.litepal.crud.LitePalSupport;

/**
 * 一天中某一小时的走路数据（StepDataBean 的子表，按 stepdatabean_id 与 time 关联）。
 * time、startWalkTime、endWalkTime 为当天的分钟数。
 */
public class StepWalkHourDataBean extends LitePalSupport {
    /**
     * Key for matching this hour with its parent row; counted in minutes of the day, the 18:00
     * hour is 1080.
     */
    private int time;
    private int startWalkTime;
    private int endWalkTime;
    private int walkSteps;
    private float walkCalories;
    private float walkDistances;
    private int walkDurationTime;
    /**
     * Starts at 0 in both constructors and changes only through setUploadStatus.
     */
    private int uploadStatus;

    /**
     * Required by LitePal to rebuild objects when reading rows.
     */
    public StepWalkHourDataBean() {
    }

    /**
     * A null info fails with NullPointerException before any field is set.
     */
    public StepWalkHourDataBean(StepWalkHourInfo info) {
        this.time = info.getTime();
        this.startWalkTime = info.getStartWalkTime();
        this.endWalkTime = info.getEndWalkTime();
        this.walkSteps = info.getWalkSteps();
        this.walkCalories = info.getWalkCalories();
        // getWalkDistance feeds walkDistances; the names differ but the float is copied as is.
        this.walkDistances = info.getWalkDistance();
        this.walkDurationTime = info.getWalkDurationTime();
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getStartWalkTime() {
        return startWalkTime;
    }

    public void setStartWalkTime(int startWalkTime) {
        this.startWalkTime = startWalkTime;
    }

    public int getEndWalkTime() {
        return endWalkTime;
    }

    public void setEndWalkTime(int endWalkTime) {
        this.endWalkTime = endWalkTime;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public void setWalkSteps(int walkSteps) {
        this.walkSteps = walkSteps;
    }

    public float getWalkCalories() {
        return walkCalories;
    }

    public void setWalkCalories(float walkCalories) {
        this.walkCalories = walkCalories;
    }

    public float getWalkDistances() {
        return walkDistances;
    }

    public void setWalkDistances(float walkDistances) {
        this.walkDistances = walkDistances;
    }

    public int getWalkDurationTime() {
        return walkDurationTime;
    }

    public void setWalkDurationTime(int walkDurationTime) {
        this.walkDurationTime = walkDurationTime;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
