// Stands in for the JL watch SDK entity BleWeatherRealtime (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleWeatherRealtime(
    var mTime: Int = 0,
    var mWeather: BleWeather? = null
) : BleWritable()
