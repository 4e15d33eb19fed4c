/*
 * Holds one card record: the Gson-annotated scalar fields take JSON keys with the same text as
 * their names, while value, timeOfData and the WatchHomeData bean fields carry no annotation and
 * are meant to be filled through setters. Each bean field is independent; nothing here picks one
 * from code or status, or stops several from being set at once. Every setter stores its argument
 * as given, without checks. toString prints the scalar fields only and leaves out every bean.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import com.google.gson.annotations.SerializedName;

public class WatchHomeCard {
    /**
     * An int separate from id; like the other numeric fields it stays 0 when its key is absent.
     */
    @SerializedName("code")
    private int code;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSortPage() {
        return sortPage;
    }

    public void setSortPage(int sortPage) {
        this.sortPage = sortPage;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * A long here, unlike the String createTime in WatchDataCollection, so the two cannot be
     * copied across without conversion.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @SerializedName("status")
    private int status;
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("sortPage")
    private int sortPage;
    @SerializedName("userId")
    private int userId;
    @SerializedName("color")
    private String color;
    @SerializedName("icon")
    private String icon;
    @SerializedName("unitName")
    private String unitName;
    @SerializedName("createTime")
    private long createTime;
    /**
     * Annotated like the other scalars, but its accessors sit further down with value and
     * timeOfData.
     */
    @SerializedName("backColor")
    private String backColor;
    private String value;
    private String timeOfData;
    /**
     * One field per WatchHomeData nested type; each stays null until its setter runs, and setting
     * one does not clear the others.
     */
    private WatchHomeData.BloodPressureBean bloodPressureBean;
    private WatchHomeData.BloodOxygenBean bloodOxygenBean;
    private WatchHomeData.HeartRateBean heartRateBean;
    private WatchHomeData.ActivityBean activityBean;
    private WatchHomeData.WeightBean weightBean;
    private WatchHomeData.SleepAnalysisBean sleepAnalysisBean;

    public WatchHomeData.BreatheBean getBreatheBean() {
        return breatheBean;
    }

    public void setBreatheBean(WatchHomeData.BreatheBean breatheBean) {
        this.breatheBean = breatheBean;
    }

    /**
     * Follows the same null-until-set rule as the other bean fields, though it is declared apart
     * from them.
     */
    private WatchHomeData.BreatheBean breatheBean;

    public WatchHomeData.PressureBean getPressureBean() {
        return pressureBean;
    }

    public void setPressureBean(WatchHomeData.PressureBean pressureBean) {
        this.pressureBean = pressureBean;
    }

    public WatchHomeData.MoodBean getMoodBean() {
        return moodBean;
    }

    public void setMoodBean(WatchHomeData.MoodBean moodBean) {
        this.moodBean = moodBean;
    }

    /**
     * Pressure and mood beans are declared here, after their accessors, and behave like the other
     * bean fields.
     */
    private WatchHomeData.PressureBean pressureBean;
    private WatchHomeData.MoodBean moodBean;

    public String getBackColor() {
        return backColor;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTimeOfData() {
        return timeOfData;
    }

    public void setTimeOfData(String timeOfData) {
        this.timeOfData = timeOfData;
    }

    public WatchHomeData.BloodPressureBean getBloodPressureBean() {
        return bloodPressureBean;
    }

    public void setBloodPressureBean(WatchHomeData.BloodPressureBean bloodPressureBean) {
        this.bloodPressureBean = bloodPressureBean;
    }

    public WatchHomeData.BloodOxygenBean getBloodOxygenBean() {
        return bloodOxygenBean;
    }

    public void setBloodOxygenBean(WatchHomeData.BloodOxygenBean bloodOxygenBean) {
        this.bloodOxygenBean = bloodOxygenBean;
    }

    public WatchHomeData.HeartRateBean getHeartRateBean() {
        return heartRateBean;
    }

    public void setHeartRateBean(WatchHomeData.HeartRateBean heartRateBean) {
        this.heartRateBean = heartRateBean;
    }

    public WatchHomeData.ActivityBean getActivityBean() {
        return activityBean;
    }

    public void setActivityBean(WatchHomeData.ActivityBean activityBean) {
        this.activityBean = activityBean;
    }

    public WatchHomeData.WeightBean getWeightBean() {
        return weightBean;
    }

    public void setWeightBean(WatchHomeData.WeightBean weightBean) {
        this.weightBean = weightBean;
    }

    public WatchHomeData.SleepAnalysisBean getSleepAnalysisBean() {
        return sleepAnalysisBean;
    }

    public void setSleepAnalysisBean(WatchHomeData.SleepAnalysisBean sleepAnalysisBean) {
        this.sleepAnalysisBean = sleepAnalysisBean;
    }

    /**
     * Only scalar fields appear; no WatchHomeData bean is printed, so their contents never show in
     * this log text.
     */
    @Override
    public String toString() {
        return "WatchHomeCard{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", sortPage=" + sortPage +
                ", userId=" + userId +
                ", code=" + code +
                ", status=" + status +
                ", color='" + color + '\'' +
                ", icon='" + icon + '\'' +
                ", unitName='" + unitName + '\'' +
                ", createTime=" + createTime +
                ", backColor='" + backColor + '\'' +
                ", value='" + value + '\'' +
                ", timeOfData='" + timeOfData + '\'' +
                '}';
    }
}
