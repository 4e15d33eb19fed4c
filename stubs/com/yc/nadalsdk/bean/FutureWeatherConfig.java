// Stands in for FutureWeatherConfig (com.yc.nadalsdk.bean): the forecast the app sends the watch.
package com.yc.nadalsdk.bean;

import java.util.List;

public class FutureWeatherConfig {
    public int weatherUpdateTimeStamp;
    public List<HourWeather> hourWeatherList;
    public List<DayWeather> dayWeatherList;

    public FutureWeatherConfig() {
    }

    public int getWeatherUpdateTimeStamp() {
        return weatherUpdateTimeStamp;
    }

    public void setWeatherUpdateTimeStamp(int weatherUpdateTimeStamp) {
        this.weatherUpdateTimeStamp = weatherUpdateTimeStamp;
    }

    public List<HourWeather> getHourWeatherList() {
        return hourWeatherList;
    }

    public void setHourWeatherList(List<HourWeather> hourWeatherList) {
        this.hourWeatherList = hourWeatherList;
    }

    public List<DayWeather> getDayWeatherList() {
        return dayWeatherList;
    }

    public void setDayWeatherList(List<DayWeather> dayWeatherList) {
        this.dayWeatherList = dayWeatherList;
    }


    public static class HourWeather {
        public int timestamp;
        public int phenomenon;
        public int temperature;

        public HourWeather() {
        }

        public HourWeather(int timestamp, int phenomenon, int temperature) {
            this.timestamp = timestamp;
            this.phenomenon = phenomenon;
            this.temperature = temperature;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public int getPhenomenon() {
            return phenomenon;
        }

        public int getTemperature() {
            return temperature;
        }
    }

    public static class DayWeather {
        public int timestamp;
        public int phenomenon;
        public int highestTemperature;
        public int lowestTemperature;
        public int sunriseTime;
        public int sunsetTime;
        public int moonRiseTime;
        public int moonSetTime;
        public int moonPhase;
        public int hum;
        public int uv;

        public DayWeather() {
        }

        public int getTimestamp() {
            return timestamp;
        }

        public int getPhenomenon() {
            return phenomenon;
        }

        public int getHighestTemperature() {
            return highestTemperature;
        }

        public int getLowestTemperature() {
            return lowestTemperature;
        }

        public int getSunriseTime() {
            return sunriseTime;
        }

        public int getSunsetTime() {
            return sunsetTime;
        }

        public int getMoonRiseTime() {
            return moonRiseTime;
        }

        public int getMoonSetTime() {
            return moonSetTime;
        }

        public int getMoonPhase() {
            return moonPhase;
        }

        public int getHum() {
            return hum;
        }

        public int getUv() {
            return uv;
        }
    }
}
