/*
 * Writes its value in encode as a two-byte little-endian integer, and mLengthToWrite reports those
 * same 2 bytes.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class HourWeatherCode(
    val value: Int = 0
) : BleWritable(){
    companion object {
        const val TIDE_ITEM_LENGTH = 2
    }
    override val mLengthToWrite: Int
        get() = TIDE_ITEM_LENGTH

    override fun encode() {
        super.encode()
        writeInt16(value, ByteOrder.LITTLE_ENDIAN)
    }

}
