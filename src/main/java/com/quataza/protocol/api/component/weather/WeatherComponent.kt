/*
 * Declares the weather data pushed to the watch: the temperature unit, today's conditions, day and
 * hour forecasts, tide data, an error flag that controls whether the weather icon is shown, and a
 * master on/off switch. Each call answers with an untyped ProtocolResponse.
 */
package com.quataza.protocol.api.component.weather

import com.quataza.protocol.api.interfaces.ProtocolResponse

/**
 * 天气的能力
 */
interface WeatherComponent {


    fun setTemperatureUnit(unit: Int): ProtocolResponse<*>

    @Throws(InterruptedException::class)
    fun setTodayWeather(todayWeather: TodayWeather): ProtocolResponse<*>

    /**
     * Future days go as one list per call. setFutureHourWeather does the same for hours but
     * declares no InterruptedException.
     */
    @Throws(InterruptedException::class)
    fun setFutureDayWeather(list: List<FutureDayWeather>): ProtocolResponse<*>

    fun setFutureHourWeather(list: List<FutureHourWeather>): ProtocolResponse<*>

    /**
     * 设置当前的潮汐数据
     */
    @Throws(InterruptedException::class)
    fun setTide(tideStation: TideStation): ProtocolResponse<*>

    /**
     * 设置天气异常信息
     * error
     * 0x00:不显示天气图标
     * 0x01:显示天气图标
     */
    fun setWeatherErrorInfo(error: Int): ProtocolResponse<*>

    /**
     * 天气总开关
     * enable
     * 00：关闭
     * 01：开启
     */
    fun setWeatherEnable(enable: Int): ProtocolResponse<*>

}
