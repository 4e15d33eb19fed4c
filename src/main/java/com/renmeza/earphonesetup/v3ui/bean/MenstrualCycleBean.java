/*
 * Stores one menstrual cycle record in a LitePal table, filled from a MenstrualResp server
 * response through initData or field by field through the setters. Dates are kept as the strings
 * the response supplies, while createTime is a long and the lengths, status and type are ints.
 * initData only copies values; saving is left to the caller through the inherited LitePal methods.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import com.renmeza.earphonesetup.http.res.MenstrualResp;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * 生理周期(生理期检测) 保存历史列表存储
 */
public class MenstrualCycleBean extends LitePalSupport implements Serializable {
    /**
     * Holds the value of the response's getId; the class declares no id field, so this is not the
     * row key LitePal uses for updates.
     */
    private int menstrualCycleID;
    private String beforeMenstrualTime;
    private long createTime;
    private String menstrualEndTime;
    private int menstrualPeriodLg;
    private String menstrualStartTime;
    private int physiologicalLg;
    private boolean reminderSwitch; // true 开启提醒 false 关闭提醒
    private int status;
    private int type;
    private int userId;

    public void initData(MenstrualResp menstrualResp) {
        // A null response leaves every field as it was instead of clearing it, so a reused object
        // keeps its earlier values.
        if (menstrualResp == null) return;
        this.beforeMenstrualTime = menstrualResp.getBeforeMenstrualTime();
        this.createTime = menstrualResp.getCreateTime();
        // Nothing here looks for a stored row with the same menstrualCycleID, so saving a new
        // object filled from an already stored response adds another row, while saving an already
        // saved object updates its own row.
        this.menstrualCycleID = menstrualResp.getId();
        this.menstrualEndTime = menstrualResp.getMenstrualEndTime();
        this.menstrualPeriodLg = menstrualResp.getMenstrualPeriodLg();
        this.menstrualStartTime = menstrualResp.getMenstrualStartTime();
        this.physiologicalLg = menstrualResp.getPhysiologicalLg();
        this.reminderSwitch = menstrualResp.getReminderSwitch();
        this.status = menstrualResp.getStatus();
        this.type = menstrualResp.getType();
        this.userId = menstrualResp.getUserId();
    }

    public int getMenstrualCycleID() {
        return menstrualCycleID;
    }

    public void setMenstrualCycleID(int menstrualCycleID) {
        this.menstrualCycleID = menstrualCycleID;
    }

    public String getBeforeMenstrualTime() {
        return beforeMenstrualTime;
    }

    public void setBeforeMenstrualTime(String beforeMenstrualTime) {
        this.beforeMenstrualTime = beforeMenstrualTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getMenstrualEndTime() {
        return menstrualEndTime;
    }

    public void setMenstrualEndTime(String menstrualEndTime) {
        this.menstrualEndTime = menstrualEndTime;
    }

    public int getMenstrualPeriodLg() {
        return menstrualPeriodLg;
    }

    public void setMenstrualPeriodLg(int menstrualPeriodLg) {
        this.menstrualPeriodLg = menstrualPeriodLg;
    }

    public String getMenstrualStartTime() {
        return menstrualStartTime;
    }

    public void setMenstrualStartTime(String menstrualStartTime) {
        this.menstrualStartTime = menstrualStartTime;
    }

    public int getPhysiologicalLg() {
        return physiologicalLg;
    }

    public void setPhysiologicalLg(int physiologicalLg) {
        this.physiologicalLg = physiologicalLg;
    }

    public boolean isReminderSwitch() {
        return reminderSwitch;
    }

    public void setReminderSwitch(boolean reminderSwitch) {
        this.reminderSwitch = reminderSwitch;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
