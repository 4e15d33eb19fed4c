// Stands in for the JL watch SDK entity BleWeatherForecast (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleWeatherForecast(
    var mTime: Int = 0,
    var mWeather1: BleWeather? = null,
    var mWeather2: BleWeather? = null,
    var mWeather3: BleWeather? = null
) : BleWritable()
