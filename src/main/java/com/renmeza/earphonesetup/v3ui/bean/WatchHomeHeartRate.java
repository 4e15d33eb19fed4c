/*
 * One heart-rate chart point with time as the minute of the day, so 07:15 is 435; rate is taken as
 * given.
 */
package com.renmeza.earphonesetup.v3ui.bean;

/**
 * 首页心率卡片的一个点：time 为当天分钟数
 */
public class WatchHomeHeartRate {
    private int time;
    private int rate;


    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
