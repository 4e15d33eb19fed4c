// Stands in for the UTE pedometer SDK's SportsModesInfo (com.yc.pedometer.info.SportsModesInfo).
package com.yc.pedometer.info;

import java.util.List;

public class SportsModesInfo {
    private SportsModesInfo110 sportsModesInfo110;
    private List<SportsManageListInfo> sportsListInfo;

    private String bleAllRate;
    private int bleAveragePace;
    private int bleAverageRate;
    private int bleMaxRate;
    private int bleMinRate;
    private int bleRateReal;
    private int bleSportsCalories;
    private int bleSportsCount;
    private int bleSportsDistance;
    private int bleStepCount;
    private int bleTimeInterval;
    private String calendar;
    private int currentSportsModes;
    private int duration;
    private String endDateTime;
    private int sportsModesRateCount;
    private String startDateTime;

    public String getBleAllRate() {
        return bleAllRate;
    }

    public int getBleAveragePace() {
        return bleAveragePace;
    }

    public int getBleAverageRate() {
        return bleAverageRate;
    }

    public int getBleMaxRate() {
        return bleMaxRate;
    }

    public int getBleMinRate() {
        return bleMinRate;
    }

    public int getBleRateReal() {
        return bleRateReal;
    }

    public int getBleSportsCalories() {
        return bleSportsCalories;
    }

    public int getBleSportsCount() {
        return bleSportsCount;
    }

    public int getBleSportsDistance() {
        return bleSportsDistance;
    }

    public int getBleStepCount() {
        return bleStepCount;
    }

    public int getBleTimeInterval() {
        return bleTimeInterval;
    }

    public String getCalendar() {
        return calendar;
    }

    public int getCurrentSportsModes() {
        return currentSportsModes;
    }

    public int getDuration() {
        return duration;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public int getSportsModesRateCount() {
        return sportsModesRateCount;
    }

    public String getStartDateTime() {
        return startDateTime;
    }


    public SportsModesInfo110 getSportsModesInfo110() {
        return sportsModesInfo110;
    }

    public List<SportsManageListInfo> getSportsListInfo() {
        return sportsListInfo;
    }
}
