/*
 * LitePal row for one hour of running, filled field by field or by copying a StepRunHourInfo from
 * the pedometer SDK. The copy sets neither the parent link nor the upload state, so both come from
 * whoever saves the row.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import com.yc.pedometer.info.StepRunHourInfo;

import org.litepal.crud.LitePalSupport;

/**
 * 一天中某一小时的跑步数据（StepDataBean 的子表，按 stepdatabean_id 与 time 关联）。
 * time、startRunTime、endRunTime 为当天的分钟数。
 */
public class StepRunHourDataBean extends LitePalSupport {
    /**
     * Hour key matched against the parent row; counted in minutes of the day, the hour starting at
     * 09:00 is 540.
     */
    private int time;
    private int startRunTime;
    private int endRunTime;
    private int runSteps;
    private float runCalories;
    private float runDistances;
    private int runDurationTime;
    /**
     * Not part of the SDK copy; it stays 0 until setUploadStatus changes it.
     */
    private int uploadStatus;

    /**
     * LitePal needs this no-argument constructor to build objects from rows.
     */
    public StepRunHourDataBean() {
    }

    /**
     * info must be non-null; a null argument throws NullPointerException on the first getter,
     * before any field is set.
     */
    public StepRunHourDataBean(StepRunHourInfo info) {
        this.time = info.getTime();
        this.startRunTime = info.getStartRunTime();
        this.endRunTime = info.getEndRunTime();
        this.runSteps = info.getRunSteps();
        this.runCalories = info.getRunCalories();
        // The SDK getter is singular while the field is plural; the float is copied unchanged.
        this.runDistances = info.getRunDistance();
        this.runDurationTime = info.getRunDurationTime();
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getStartRunTime() {
        return startRunTime;
    }

    public void setStartRunTime(int startRunTime) {
        this.startRunTime = startRunTime;
    }

    public int getEndRunTime() {
        return endRunTime;
    }

    public void setEndRunTime(int endRunTime) {
        this.endRunTime = endRunTime;
    }

    public int getRunSteps() {
        return runSteps;
    }

    public void setRunSteps(int runSteps) {
        this.runSteps = runSteps;
    }

    public float getRunCalories() {
        return runCalories;
    }

    public void setRunCalories(float runCalories) {
        this.runCalories = runCalories;
    }

    public float getRunDistances() {
        return runDistances;
    }

    public void setRunDistances(float runDistances) {
        this.runDistances = runDistances;
    }

    public int getRunDurationTime() {
        return runDurationTime;
    }

    public void setRunDurationTime(int runDurationTime) {
        this.runDurationTime = runDurationTime;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }
}
