/*
 * Serializes a realtime weather record into a fixed 390-byte write length. It writes a timestamp,
 * the city name, an embedded weather object, the tide name and the weather info text, in that
 * order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleWeatherRealtime3(
    var mTime: Int = 0,
    var mCityName: String = "",
    var mWeather: BleWeather3? = null,
    var mTideName: String = "",
    var mWeatherInfoName: String = ""
) : BleWritable() {
    companion object {
        const val RESERVE_LENGTH = 66
        const val NAME_LENGTH = 66
        const val WEATHER_NAME = 66
        const val TIDE_NAME_LENGTH = 66
        const val ITEM_LENGTH = 390
    }

    /**
     * The write length is the constant 390 and is not computed from the fields, so what encode
     * writes has to fit within it.
     */
    override val mLengthToWrite get() = ITEM_LENGTH

    override fun encode() {
        super.encode()
        // Multiplying by 1000L makes the product a Long, so large mTime values cannot overflow
        // Int; for example, 86400 becomes 86400000.
        writeObject(BleTime.ofLocal(mTime * 1000L))
        writeStringWithFix(mCityName, NAME_LENGTH)
        writeObject(mWeather)
        writeStringWithFix(mTideName, TIDE_NAME_LENGTH)
        writeStringWithFix(mWeatherInfoName, WEATHER_NAME)
    }


    override fun toString(): String {
        return "BleWeatherRealtime3(mTime =$mTime , mCityName = $mCityName, mTideName = $mTideName" +
                " , mWeather = $mWeather, mWeatherInfoName = $mWeatherInfoName)"
    }

}
