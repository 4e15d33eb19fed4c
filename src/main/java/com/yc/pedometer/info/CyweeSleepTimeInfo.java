/*
 * Holds one day's sleep summary as a mutable data holder that has no logic of its own. The eight
 * integer figures can be filled at once through the full constructor or one at a time through
 * setters, while the date string and the two lists can only be set through setters. Getters return
 * exactly what was last stored. Fields never set stay 0 or null. The lists are kept by reference,
 * so later changes the caller makes to a list show through the getter.
 */
package com.yc.pedometer.info;

import java.util.List;

public class CyweeSleepTimeInfo {
    private int beginTime;      //这天入睡的开始时间
    private int endTime;        //这天起来的结束时间
    /**
     * Stored as given: nothing here sums deepTime, lightTime, awakeTime or remTime into it, so the
     * totals agree only if the caller sets them that way.
     */
    private int sleepTotalTime; //这天的睡眠总时长
    private int deepTime;       //深度睡眠总时长
    private int lightTime;      //浅度睡眠总时长
    private int awakeTime;      //清醒的总时长
    private int awakeCount;     //清醒的次数
    private int remTime;        //快速眼动总时长

    private String calendar;    //这天的日期
    private List<CyweeSleepSectionInfo> cyweeSleepSectionInfos; //这天的睡眠分段数据

    /**
     * Holds SleepInfo entries, unlike the section list above, and no code in this class links it
     * to that list or to the totals.
     */
    private List<SleepInfo> allCyweeSleepInfos;


    /**
     * Leaves every count at 0 and the date and both lists null until setters run.
     */
    public CyweeSleepTimeInfo() {
    }

    /**
     * All eight parameters are int, so swapping two arguments still compiles and silently stores
     * the wrong values. The date and lists are not set here.
     */
    public CyweeSleepTimeInfo(int beginTime, int endTime, int sleepTotalTime, int deepTime, int lightTime, int awakeTime, int awakeCount, int remTime) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.sleepTotalTime = sleepTotalTime;
        this.deepTime = deepTime;
        this.lightTime = lightTime;
        this.awakeTime = awakeTime;
        this.awakeCount = awakeCount;
        this.remTime = remTime;
    }

    public List<SleepInfo> getAllCyweeSleepInfos() {
        return allCyweeSleepInfos;
    }

    public void setAllCyweeSleepInfos(List<SleepInfo> allCyweeSleepInfos) {
        this.allCyweeSleepInfos = allCyweeSleepInfos;
    }

    public int getAwakeCount() {
        return awakeCount;
    }

    public int getAwakeTime() {
        return awakeTime;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public String getCalendar() {
        return calendar;
    }

    public List<CyweeSleepSectionInfo> getCyweeSleepSectionInfos() {
        return cyweeSleepSectionInfos;
    }

    public int getDeepTime() {
        return deepTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public int getLightTime() {
        return lightTime;
    }

    public int getRemTime() {
        return remTime;
    }

    public int getSleepTotalTime() {
        return sleepTotalTime;
    }

    public void setAwakeCount(int awakeCount) {
        this.awakeCount = awakeCount;
    }

    public void setAwakeTime(int awakeTime) {
        this.awakeTime = awakeTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public void setCyweeSleepSectionInfos(List<CyweeSleepSectionInfo> cyweeSleepSectionInfos) {
        this.cyweeSleepSectionInfos = cyweeSleepSectionInfos;
    }

    public void setDeepTime(int deepTime) {
        this.deepTime = deepTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setLightTime(int lightTime) {
        this.lightTime = lightTime;
    }

    public void setRemTime(int remTime) {
        this.remTime = remTime;
    }

    public void setSleepTotalTime(int sleepTotalTime) {
        this.sleepTotalTime = sleepTotalTime;
    }
}
