/*
 * Serializes one day of weather into a fixed-length byte record for a BLE write. The scalar fields
 * take 11 bytes: seven single-byte values and two 16-bit little-endian ones. The hourly codes,
 * hourly values and tides lists are written around them in the order encode gives. Equality and
 * hashing cover every field, so two instances with matching values and list contents compare
 * equal.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleWeather3 constructor(var mCurrentTemperature: Int = 0,
                                   var mMaxTemperature: Int = 0,
                                   var mMinTemperature: Int = 0,
                                   var mWeatherCode: Int = 0,
                                   val mHourWeatherCodes: List<HourWeatherCode>? = null,
                                   val mHourWeatherValues: List<HourWeatherValue>? = null,
                                   var mSunriseHour: Int = 0,
                                   var mSunriseMinute: Int = 0,
                                   var mSunsetHour: Int = 0,
                                   var mSunsetMinute: Int = 0,
                                   var mAQI: Int = 0,
                                   val mTides: List<TideWeather>? = null) : BleWritable() {
    /**
     * The reported length is fixed at 120 whatever the lists hold. BleWeatherForecast3 repeats
     * this 120 for each of its seven days, so both numbers must change together.
     */
    override val mLengthToWrite get() = ITEM_LENGTH

    companion object {
        const val ITEM_LENGTH = 120
    }

    override fun encode() {
        // The base step runs before any field is written. The field order below is the byte
        // layout, so reordering these lines changes the record.
        super.encode()
        // Each temperature is written as a single byte.
        writeInt8(mCurrentTemperature)
        writeInt8(mMaxTemperature)
        writeInt8(mMinTemperature)
        // Low byte first: a code of 300 (0x012C) goes out as 0x2C, then 0x01.
        writeInt16(mWeatherCode, ByteOrder.LITTLE_ENDIAN)
        // The hourly lists sit between the weather code and the sunrise bytes, so their encoded
        // size shifts where every later field lands.
        writeList(mHourWeatherCodes)
        writeList(mHourWeatherValues)
        writeInt8(mSunriseHour)
        writeInt8(mSunriseMinute)
        writeInt8(mSunsetHour)
        writeInt8(mSunsetMinute)
        // This uses the same two-byte little-endian form as the weather code.
        writeInt16(mAQI, ByteOrder.LITTLE_ENDIAN)
        writeList(mTides)
    }

    override fun toString(): String {
        return "BleWeather3(mCurrentTemperature = " + mCurrentTemperature + ", mMaxTemperature = " +
                mMaxTemperature + ", mMinTemperature =" + mMinTemperature + " ,mWeatherCode = " + mWeatherCode + ", mHourWeatherCodes = " +
                mHourWeatherCodes + ", mHourWeatherValues = " + mHourWeatherValues + ", mSunriseHour = " + mSunriseHour +
                ", mSunriseMinute = " + mSunriseMinute + " ,mSunsetHour =" + mSunsetHour + " mSunsetMinute = " + mSunsetMinute + ",mAQI = " + mAQI + " . mTides = " + mTides + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleWeather3) return false

        if (mCurrentTemperature != other.mCurrentTemperature) return false
        if (mMaxTemperature != other.mMaxTemperature) return false
        if (mMinTemperature != other.mMinTemperature) return false
        if (mWeatherCode != other.mWeatherCode) return false
        // Lists compare by content. Two null lists are equal, but a null list and an empty list
        // are not.
        if (mHourWeatherCodes != other.mHourWeatherCodes) return false
        if (mHourWeatherValues != other.mHourWeatherValues) return false
        if (mSunriseHour != other.mSunriseHour) return false
        if (mSunriseMinute != other.mSunriseMinute) return false
        if (mSunsetHour != other.mSunsetHour) return false
        if (mSunsetMinute != other.mSunsetMinute) return false
        if (mAQI != other.mAQI) return false
        if (mTides != other.mTides) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mCurrentTemperature.hashCode()
        result = 31 * result + mMaxTemperature.hashCode()
        result = 31 * result + mMinTemperature.hashCode()
        result = 31 * result + mWeatherCode.hashCode()
        // Each field is folded in with the 31 multiplier, and a null list adds 0. Any field added
        // to equals must be added here too, so that equal objects keep equal hashes.
        result = 31 * result + (mHourWeatherCodes?.hashCode() ?: 0)
        result = 31 * result + (mHourWeatherValues?.hashCode() ?: 0)
        result = 31 * result + mSunriseHour.hashCode()
        result = 31 * result + mSunriseMinute.hashCode()
        result = 31 * result + mSunsetHour.hashCode()
        result = 31 * result + mSunsetMinute.hashCode()
        result = 31 * result + mAQI.hashCode()
        result = 31 * result + (mTides?.hashCode() ?: 0)
        return result
    }
}
