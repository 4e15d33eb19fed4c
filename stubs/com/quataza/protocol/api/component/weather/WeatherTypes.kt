// Stands in for the Wear protocol SDK's weather (com.quataza.protocol.api.component.weather): data classes with the fields
// the app and the stand-in watch use.
package com.quataza.protocol.api.component.weather

data class TodayWeather(
    var pm25: Int = 0,
    var cityName: String = "",
    var temperature: Int = 0,
    var aqi: Int = 0,
    var timestamp: Int = 0,
    var weatherCode: Int = 0,
    var maxTemperature: Int = 0,
    var minTemperature: Int = 0,
    var humidity: Int = 0,
    var uv: Int = 0,
    var unit: Int = 0
)

data class FutureDayWeather(var weatherCode: Int = 0, var maxTemperature: Int = 0, var minTemperature: Int = 0, var timestamp: Int = 0, var unit: Int = 0)

data class FutureHourWeather(var weatherCode: Int = 0, var temperature: Int = 0, var timestamp: Int = 0)

data class TideStation(var name: String = "", var tideList: List<Tide> = emptyList()) {
    data class Tide(var height: Int = 0, var type: Int = 0, var timestamp: Int = 0)
}
