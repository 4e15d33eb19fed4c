// Stands in for the UTE pedometer SDK's RateDynamicHistoryInfo (com.yc.pedometer.info.RateDynamicHistoryInfo).
package com.yc.pedometer.info;

public class RateDynamicHistoryInfo {
    private int averageRate;
    private String calendar;
    private int currentRate;
    private int highestRate;
    private int lowestRate;
    private int testTime;
    private String theTime;

    public int getAverageRate() {
        return averageRate;
    }

    public String getCalendar() {
        return calendar;
    }

    public int getCurrentRate() {
        return currentRate;
    }

    public int getHighestRate() {
        return highestRate;
    }

    public int getLowestRate() {
        return lowestRate;
    }

    public int getTestTime() {
        return testTime;
    }

    public String getTheTime() {
        return theTime;
    }
}
