// Stands in for the JL watch SDK entity BleWeatherForecast2 (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleWeatherForecast2(
    var mTime: Int = 0,
    var mCityName: String = "",
    var mWeather1: BleWeather2? = null,
    var mWeather2: BleWeather2? = null,
    var mWeather3: BleWeather2? = null,
    var mWeather4: BleWeather2? = null,
    var mWeather5: BleWeather2? = null,
    var mWeather6: BleWeather2? = null,
    var mWeather7: BleWeather2? = null
) : BleWritable()
