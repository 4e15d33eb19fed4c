// Stands in for the JL watch SDK entity BleWeather2 (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleWeather2(
    var mCurrentTemperature: Int = 0,
    var mMaxTemperature: Int = 0,
    var mMinTemperature: Int = 0,
    var mWeatherCode: Int = 0,
    var mWindSpeed: Int = 0,
    var mHumidity: Int = 0,
    var mVisibility: Int = 0,
    var mUltraVioletIntensity: Int = 0,
    var mPrecipitation: Int = 0,
    var mSunriseHour: Int = 0,
    var mSunriseMinute: Int = 0,
    var mSunriseSecond: Int = 0,
    var mSunsetHour: Int = 0,
    var mSunsetMinute: Int = 0,
    var mSunsetSecond: Int = 0
) : BleWritable()
