/*
 * One weight entry: createTime is kept as an unparsed string, so grouping by month means taking
 * its first six characters, and weight is a double with no unit attached.
 */
package com.renmeza.earphonesetup.v3ui.bean;

/**
 * 首页体重卡片一次记录：createTime 以 yyyyMM 开头
 */
public class WatchHomeWeight {
    private String createTime;
    private double weight;


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
