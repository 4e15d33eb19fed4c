/*
 * Serializes a city's forecast into one fixed-length record: a time stamp, a fixed-width city name
 * and seven BleWeather3 day records. Fields are written in declaration order, and the total length
 * is the sum of the slots.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleWeatherForecast3 constructor(var mTime: Int = 0,
                                           var mCityName: String = "",
                                           var mWeather1: BleWeather3? = null,
                                           var mWeather2: BleWeather3? = null,
                                           var mWeather3: BleWeather3? = null,
                                           var mWeather4: BleWeather3? = null,
                                           var mWeather5: BleWeather3? = null,
                                           var mWeather6: BleWeather3? = null,
                                           var mWeather7: BleWeather3? = null) : BleWritable() {
    override val mLengthToWrite: Int get() {
        return ITEM_LENGTH
    }

    companion object {
        const val NAME_LENGTH = 66
        /**
         * 6 + 66 + 120 * 7 = 912 bytes. The 6 bytes come before the name, for the time written
         * first, and the 120 must match BleWeather3.ITEM_LENGTH.
         */
        const val ITEM_LENGTH = 6 + NAME_LENGTH + 120 * 7
    }

    override fun encode() {
        super.encode()
        // mTime is in seconds. Widening it to Long before multiplying keeps the millisecond value
        // from overflowing Int; for example, 1,700,000,000 * 1000 is far above Int's maximum of
        // about 2.1 billion.
        writeObject(BleTime.ofLocal(mTime.toLong() * 1000))
        // NAME_LENGTH is passed as the slot width, matching the 66 bytes counted in ITEM_LENGTH.
        writeStringWithFix(mCityName, NAME_LENGTH)
        // Days go out in order, mWeather1 through mWeather7, and each takes one of the 120-byte
        // slots counted in ITEM_LENGTH.
        writeObject(mWeather1)
        writeObject(mWeather2)
        writeObject(mWeather3)
        writeObject(mWeather4)
        writeObject(mWeather5)
        writeObject(mWeather6)
        writeObject(mWeather7)
    }

    override fun toString(): String {
        // Prints no field values, unlike BleWeather3.toString.
        return "BleWeatherForecast3()"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleWeatherForecast3) return false

        if (mTime != other.mTime) return false
        if (mCityName != other.mCityName) return false
        if (mWeather1 != other.mWeather1) return false
        if (mWeather2 != other.mWeather2) return false
        if (mWeather3 != other.mWeather3) return false
        if (mWeather4 != other.mWeather4) return false
        if (mWeather5 != other.mWeather5) return false
        if (mWeather6 != other.mWeather6) return false
        if (mWeather7 != other.mWeather7) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mTime.hashCode()
        result = 31 * result + mCityName.hashCode()
        result = 31 * result + (mWeather1?.hashCode() ?: 0)
        result = 31 * result + (mWeather2?.hashCode() ?: 0)
        result = 31 * result + (mWeather3?.hashCode() ?: 0)
        result = 31 * result + (mWeather4?.hashCode() ?: 0)
        result = 31 * result + (mWeather5?.hashCode() ?: 0)
        result = 31 * result + (mWeather6?.hashCode() ?: 0)
        result = 31 * result + (mWeather7?.hashCode() ?: 0)
        return result
    }
}
