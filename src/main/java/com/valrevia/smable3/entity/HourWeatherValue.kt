/*
 * Writes its value in encode as a single byte via writeInt8, and mLengthToWrite reports that
 * length of 1.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class HourWeatherValue(
    val value: Int = 0
) : BleWritable(){
    companion object {
        const val TIDE_ITEM_LENGTH = 1
    }
    override val mLengthToWrite: Int
        get() = TIDE_ITEM_LENGTH

    override fun encode() {
        super.encode()
        writeInt8(value)
    }
}
