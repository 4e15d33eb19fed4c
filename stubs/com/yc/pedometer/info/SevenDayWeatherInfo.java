// Stands in for the UTE pedometer SDK's SevenDayWeatherInfo (com.yc.pedometer.info.SevenDayWeatherInfo).
package com.yc.pedometer.info;

public class SevenDayWeatherInfo {
    private String fifthDayDate;
    private String fifthDaySunrise;
    private String fifthDaySunset;
    private int fifthDayTmpMax;
    private int fifthDayTmpMin;
    private String fifthDayWeatherCode;
    private String fifthDayWeatherTxt;
    private String fourthDayDate;
    private String fourthDaySunrise;
    private String fourthDaySunset;
    private int fourthDayTmpMax;
    private int fourthDayTmpMin;
    private String fourthDayWeatherCode;
    private String fourthDayWeatherTxt;
    private int hum;
    private String nowWeatherCode;
    private String nowWeatherTxt;
    private String secondDayDate;
    private String secondDaySunrise;
    private String secondDaySunset;
    private int secondDayTmpMax;
    private int secondDayTmpMin;
    private String secondDayWeatherCode;
    private String secondDayWeatherTxt;
    private String seventhDayDate;
    private String seventhDaySunrise;
    private String seventhDaySunset;
    private int seventhDayTmpMax;
    private int seventhDayTmpMin;
    private String seventhDayWeatherCode;
    private String seventhDayWeatherTxt;
    private String sixDayDate;
    private String sixDaySunrise;
    private String sixDaySunset;
    private int sixthDayTmpMax;
    private int sixthDayTmpMin;
    private String sixthDayWeatherCode;
    private String sixthDayWeatherTxt;
    private String thirdDayDate;
    private String thirdDaySunrise;
    private String thirdDaySunset;
    private int thirdDayTmpMax;
    private int thirdDayTmpMin;
    private String thirdDayWeatherCode;
    private String thirdDayWeatherTxt;
    private String todayDate;
    private String todaySunrise;
    private String todaySunset;
    private int todayTmpCurrent;
    private int todayTmpMax;
    private int todayTmpMin;
    private String todayWeatherCode;
    private String todayWeatherTxt;
    private int uv;

    public void setFifthDayDate(String value) {
        this.fifthDayDate = value;
    }

    public void setFifthDaySunrise(String value) {
        this.fifthDaySunrise = value;
    }

    public void setFifthDaySunset(String value) {
        this.fifthDaySunset = value;
    }

    public void setFifthDayTmpMax(int value) {
        this.fifthDayTmpMax = value;
    }

    public void setFifthDayTmpMin(int value) {
        this.fifthDayTmpMin = value;
    }

    public void setFifthDayWeatherCode(String value) {
        this.fifthDayWeatherCode = value;
    }

    public void setFifthDayWeatherTxt(String value) {
        this.fifthDayWeatherTxt = value;
    }

    public void setFourthDayDate(String value) {
        this.fourthDayDate = value;
    }

    public void setFourthDaySunrise(String value) {
        this.fourthDaySunrise = value;
    }

    public void setFourthDaySunset(String value) {
        this.fourthDaySunset = value;
    }

    public void setFourthDayTmpMax(int value) {
        this.fourthDayTmpMax = value;
    }

    public void setFourthDayTmpMin(int value) {
        this.fourthDayTmpMin = value;
    }

    public void setFourthDayWeatherCode(String value) {
        this.fourthDayWeatherCode = value;
    }

    public void setFourthDayWeatherTxt(String value) {
        this.fourthDayWeatherTxt = value;
    }

    public void setHum(int value) {
        this.hum = value;
    }

    public void setNowWeatherCode(String value) {
        this.nowWeatherCode = value;
    }

    public void setNowWeatherTxt(String value) {
        this.nowWeatherTxt = value;
    }

    public void setSecondDayDate(String value) {
        this.secondDayDate = value;
    }

    public void setSecondDaySunrise(String value) {
        this.secondDaySunrise = value;
    }

    public void setSecondDaySunset(String value) {
        this.secondDaySunset = value;
    }

    public void setSecondDayTmpMax(int value) {
        this.secondDayTmpMax = value;
    }

    public void setSecondDayTmpMin(int value) {
        this.secondDayTmpMin = value;
    }

    public void setSecondDayWeatherCode(String value) {
        this.secondDayWeatherCode = value;
    }

    public void setSecondDayWeatherTxt(String value) {
        this.secondDayWeatherTxt = value;
    }

    public void setSeventhDayDate(String value) {
        this.seventhDayDate = value;
    }

    public void setSeventhDaySunrise(String value) {
        this.seventhDaySunrise = value;
    }

    public void setSeventhDaySunset(String value) {
        this.seventhDaySunset = value;
    }

    public void setSeventhDayTmpMax(int value) {
        this.seventhDayTmpMax = value;
    }

    public void setSeventhDayTmpMin(int value) {
        this.seventhDayTmpMin = value;
    }

    public void setSeventhDayWeatherCode(String value) {
        this.seventhDayWeatherCode = value;
    }

    public void setSeventhDayWeatherTxt(String value) {
        this.seventhDayWeatherTxt = value;
    }

    public void setSixDayDate(String value) {
        this.sixDayDate = value;
    }

    public void setSixDaySunrise(String value) {
        this.sixDaySunrise = value;
    }

    public void setSixDaySunset(String value) {
        this.sixDaySunset = value;
    }

    public void setSixthDayTmpMax(int value) {
        this.sixthDayTmpMax = value;
    }

    public void setSixthDayTmpMin(int value) {
        this.sixthDayTmpMin = value;
    }

    public void setSixthDayWeatherCode(String value) {
        this.sixthDayWeatherCode = value;
    }

    public void setSixthDayWeatherTxt(String value) {
        this.sixthDayWeatherTxt = value;
    }

    public void setThirdDayDate(String value) {
        this.thirdDayDate = value;
    }

    public void setThirdDaySunrise(String value) {
        this.thirdDaySunrise = value;
    }

    public void setThirdDaySunset(String value) {
        this.thirdDaySunset = value;
    }

    public void setThirdDayTmpMax(int value) {
        this.thirdDayTmpMax = value;
    }

    public void setThirdDayTmpMin(int value) {
        this.thirdDayTmpMin = value;
    }

    public void setThirdDayWeatherCode(String value) {
        this.thirdDayWeatherCode = value;
    }

    public void setThirdDayWeatherTxt(String value) {
        this.thirdDayWeatherTxt = value;
    }

    public void setTodayDate(String value) {
        this.todayDate = value;
    }

    public void setTodaySunrise(String value) {
        this.todaySunrise = value;
    }

    public void setTodaySunset(String value) {
        this.todaySunset = value;
    }

    public void setTodayTmpCurrent(int value) {
        this.todayTmpCurrent = value;
    }

    public void setTodayTmpMax(int value) {
        this.todayTmpMax = value;
    }

    public void setTodayTmpMin(int value) {
        this.todayTmpMin = value;
    }

    public void setTodayWeatherCode(String value) {
        this.todayWeatherCode = value;
    }

    public void setTodayWeatherTxt(String value) {
        this.todayWeatherTxt = value;
    }

    public void setUv(int value) {
        this.uv = value;
    }
}
