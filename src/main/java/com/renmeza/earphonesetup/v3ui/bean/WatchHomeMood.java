/*
 * One day's mood split into three doubles; the bean does not check that negative, calm and
 * positive add up to any total, so a caller that draws proportions has to compute them from the
 * three values.
 */
package com.renmeza.earphonesetup.v3ui.bean;

/**
 * 首页情绪卡片一天的情绪占比：time 为 yyyyMMdd
 */
public class WatchHomeMood {
    private String time;
    private double negative;
    private double calm;
    private double positive;


    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getNegative() {
        return negative;
    }

    public void setNegative(double negative) {
        this.negative = negative;
    }

    public double getCalm() {
        return calm;
    }

    public void setCalm(double calm) {
        this.calm = calm;
    }

    public double getPositive() {
        return positive;
    }

    public void setPositive(double positive) {
        this.positive = positive;
    }
}
