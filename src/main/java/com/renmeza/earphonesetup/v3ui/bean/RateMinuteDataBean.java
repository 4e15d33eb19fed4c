/*
 * Plain holder for one dynamic heart rate test copied from the SDK's RateDynamicHistoryInfo: the
 * day, start time, duration in minutes and the lowest, average, highest and current rates. It does
 * not extend LitePalSupport, so LitePal does not save it on its own, and it does nothing beyond
 * the copy and the accessors.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import com.yc.pedometer.info.RateDynamicHistoryInfo;

public class RateMinuteDataBean {

    /**
     * Neither constructor fills it; it stays 0 unless setId is called.
     */
    private long id;
    private String calendar;// 年月日 ，"20200811"

    private String theTime;// 测量开始时间

    /**
     * theTime stays the raw string from the SDK, and nothing here derives an end time from it and
     * testTime.
     */
    private int testTime;// 测量时长 以分钟为单位

    private int lowestRate;// 最低心率

    private int averageRate;// 平均心率

    private int highestRate;// 最高心率

    private int currentRate;// 当前心率

    public RateMinuteDataBean() {
    }

    /**
     * Copies all seven measurement fields one to one; nothing is computed or range-checked, so the
     * rates keep whatever values the SDK reported.
     */
    public RateMinuteDataBean(RateDynamicHistoryInfo bean) {
        this.calendar = bean.getCalendar();
        this.theTime = bean.getTheTime();
        this.testTime = bean.getTestTime();
        this.lowestRate = bean.getLowestRate();
        this.averageRate = bean.getAverageRate();
        this.highestRate = bean.getHighestRate();
        this.currentRate = bean.getCurrentRate();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public String getTheTime() {
        return theTime;
    }

    public void setTheTime(String theTime) {
        this.theTime = theTime;
    }

    public int getTestTime() {
        return testTime;
    }

    public void setTestTime(int testTime) {
        this.testTime = testTime;
    }

    public int getLowestRate() {
        return lowestRate;
    }

    public void setLowestRate(int lowestRate) {
        this.lowestRate = lowestRate;
    }

    public int getAverageRate() {
        return averageRate;
    }

    public void setAverageRate(int averageRate) {
        this.averageRate = averageRate;
    }

    public int getHighestRate() {
        return highestRate;
    }

    public void setHighestRate(int highestRate) {
        this.highestRate = highestRate;
    }

    public int getCurrentRate() {
        return currentRate;
    }

    public void setCurrentRate(int currentRate) {
        this.currentRate = currentRate;
    }

    /**
     * Prints every field, id included, in declaration order.
     */
    @Override
    public String toString() {
        return "RateMinuteDataBean{" +
                "id=" + id +
                ", calendar='" + calendar + '\'' +
                ", theTime='" + theTime + '\'' +
                ", testTime=" + testTime +
                ", lowestRate=" + lowestRate +
                ", averageRate=" + averageRate +
                ", highestRate=" + highestRate +
                ", currentRate=" + currentRate +
                '}';
    }
}
