/*
 * Serializable graph for one weather response: the outer bean holds current conditions, daily
 * forecasts, tide days and the coordinates and time of the request, and nested static classes hold
 * each part. The nested classes have getters only, so their values come from whatever deserialises
 * the response; only the outer bean has setters. Every class here implements Serializable, so the
 * whole object can be put in an Intent extra.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务器返回的天气：实况（含逐小时预报）与逐日预报，外加请求时的经纬度与更新时间（可放进 Intent 传给天气页）
 */
public class WeatherBean implements Serializable {

    private NowWeather nowWeather;
    /**
     * Declared as ArrayList rather than List, a concrete Serializable type; setWeather therefore
     * accepts only an ArrayList.
     */
    private ArrayList<Weather> weather;
    private double latitude;
    private double longitude;
    /**
     * Set together with latitude and longitude through the setters; the bean itself never compares
     * it with the clock.
     */
    private long updateTimeMillis;
    /**
     * No setter exists for this list in the class, unlike the other parts.
     */
    private List<TideDay> tideDay;

    public NowWeather getNowWeather() {
        return nowWeather;
    }

    public void setNowWeather(NowWeather nowWeather) {
        this.nowWeather = nowWeather;
    }

    public ArrayList<Weather> getWeather() {
        return weather;
    }

    public void setWeather(ArrayList<Weather> weather) {
        this.weather = weather;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getUpdateTimeMillis() {
        return updateTimeMillis;
    }

    public void setUpdateTimeMillis(long updateTimeMillis) {
        this.updateTimeMillis = updateTimeMillis;
    }

    public List<TideDay> getTideDay() {
        return tideDay;
    }

    /** 一天的潮汐表 */
    public static class TideDay implements Serializable {
        private List<Tide> tideTable;

        public List<Tide> getTideTable() {
            return tideTable;
        }
    }

    /** 一次涨/落潮：type 为 H（高潮）或 L，height 为米，fxTime 为 ISO 8601 时间 */
    public static class Tide implements Serializable {
        private String fxTime;
        /**
         * Height is text, so it needs parsing before any arithmetic or comparison.
         */
        private String height;
        private String type;

        public String getFxTime() {
            return fxTime;
        }

        public String getHeight() {
            return height;
        }

        public String getType() {
            return type;
        }
    }

    /** 实况天气 */
    public static class NowWeather implements Serializable {
        private String cityName;
        /**
         * The current temperature is an int while WeatherHour.temp is a String, so code that
         * compares the two must parse one side.
         */
        private int temp;
        private String icon;
        private String text;
        private String humidity;
        private String windSpeed;
        private String vis;
        private String precip;
        private String aqi;
        private String pm25;
        /**
         * A numeric time, unlike the string fxTime values in the forecast classes.
         */
        private long obsTimeLong;
        /**
         * The hourly forecast lives inside the current-conditions object, not at the top level,
         * and may be null.
         */
        private List<WeatherHour> weatherHour;

        public String getCityName() {
            return cityName;
        }

        public int getTemp() {
            return temp;
        }

        public String getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getWindSpeed() {
            return windSpeed;
        }

        public String getVis() {
            return vis;
        }

        public String getPrecip() {
            return precip;
        }

        public String getAqi() {
            return aqi;
        }

        public String getPm25() {
            return pm25;
        }

        public long getObsTimeLong() {
            return obsTimeLong;
        }

        public List<WeatherHour> getWeatherHour() {
            return weatherHour;
        }
    }

    /** 逐小时预报 */
    public static class WeatherHour implements Serializable {
        private String fxTime;
        private String temp;
        private String icon;

        public String getFxTime() {
            return fxTime;
        }

        public String getTemp() {
            return temp;
        }

        public String getIcon() {
            return icon;
        }
    }

    /** 逐日预报 */
    public static class Weather implements Serializable {
        private String fxDate;
        /**
         * Daily highs and lows are ints, so a range label such as 3 to 12 needs no parsing, unlike
         * the String fields around them.
         */
        private int tempMax;
        private int tempMin;
        private String iconDay;
        private String textDay;
        private String windSpeedDay;
        private String humidity;
        private String vis;
        private String uvIndex;
        private String precip;
        /**
         * Sunrise and sunset stay as text; nothing here parses them.
         */
        private String sunrise;
        private String sunset;

        public String getFxDate() {
            return fxDate;
        }

        public int getTempMax() {
            return tempMax;
        }

        public int getTempMin() {
            return tempMin;
        }

        public String getIconDay() {
            return iconDay;
        }

        public String getTextDay() {
            return textDay;
        }

        public String getWindSpeedDay() {
            return windSpeedDay;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getVis() {
            return vis;
        }

        public String getUvIndex() {
            return uvIndex;
        }

        public String getPrecip() {
            return precip;
        }

        public String getSunrise() {
            return sunrise;
        }

        public String getSunset() {
            return sunset;
        }
    }
}
