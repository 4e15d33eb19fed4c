// Stands in for WeatherDataQuery (com.yc.nadalsdk.bean): the watch's request for weather.
package com.yc.nadalsdk.bean;

public class WeatherDataQuery {

    public WeatherDataQuery() {
    }
}
