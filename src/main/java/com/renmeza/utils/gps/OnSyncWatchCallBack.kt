/*
 * Declares one callback, syncWeather2Watch, which receives a WeatherBean.
 */
package com.renmeza.utils.gps

import com.renmeza.earphonesetup.v3ui.bean.WeatherBean

interface OnSyncWatchCallBack {
    fun syncWeather2Watch(weatherBean: WeatherBean)
}
