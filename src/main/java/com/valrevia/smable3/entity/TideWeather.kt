/*
 * Encodes one entry as an hour byte, a minute byte, the code in a 1-byte field, then a
 * little-endian float.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class TideWeather(
    var mTideHour : Int = 0,
    var mTideMinute : Int = 0,
    var mTideCode : String = "",
    var mTideValue : Float = 0f
) : BleWritable(){
    companion object {
        /**
         * Must match the bytes encode writes: 1 + 1 + 1 + 4 = 7.
         */
        const val TIDE_ITEM_LENGTH = 7
    }
    override val mLengthToWrite: Int
        get() = TIDE_ITEM_LENGTH

    override fun encode() {
        super.encode()
        writeInt8(mTideHour)
        writeInt8(mTideMinute)
        writeStringWithFix(mTideCode, 1)
        writeFloat(mTideValue, ByteOrder.LITTLE_ENDIAN)
    }

}
