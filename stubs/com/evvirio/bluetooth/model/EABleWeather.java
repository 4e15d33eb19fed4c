// Stands in for EABleWeather (com.evvirio.bluetooth.model): the weather the app sends the EA watch.
package com.evvirio.bluetooth.model;

import java.util.List;

public class EABleWeather {
    private int current_temperature;
    private TemperatureUnit temperatureUnit;
    private List<EABleWeatherItem> s_day;

    public EABleWeather() {
    }

    public int getCurrent_temperature() {
        return current_temperature;
    }

    public void setCurrent_temperature(int current_temperature) {
        this.current_temperature = current_temperature;
    }

    public TemperatureUnit getTemperatureUnit() {
        return temperatureUnit;
    }

    public void setTemperatureUnit(TemperatureUnit temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public List<EABleWeatherItem> getS_day() {
        return s_day;
    }

    public void setS_day(List<EABleWeatherItem> s_day) {
        this.s_day = s_day;
    }


    public enum TemperatureUnit {
        centigrade, fahrenheit
    }

    public static class EABleWeatherItem {
        private int max_temperature;
        private int min_temperature;

        public int getMax_temperature() {
            return max_temperature;
        }

        public void setMax_temperature(int max_temperature) {
            this.max_temperature = max_temperature;
        }

        public int getMin_temperature() {
            return min_temperature;
        }

        public void setMin_temperature(int min_temperature) {
            this.min_temperature = min_temperature;
        }
    }
}
