// Stands in for the JL watch SDK entity BleWeatherRealtime2 (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleWeatherRealtime2(
    var mTime: Int = 0,
    var mCityName: String = "",
    var mWeather: BleWeather2? = null
) : BleWritable()
