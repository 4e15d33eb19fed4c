/*
 * One day's step count for the home card; the day key is an unparsed string, so sorting or
 * matching days is plain string comparison done by the caller.
 */
package com.renmeza.earphonesetup.v3ui.bean;

/**
 * 首页活动卡片一天的步数：createTime 为 yyyyMMdd
 */
public class WatchHomeActivity {
    private String createTime;
    private int step;


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }
}
