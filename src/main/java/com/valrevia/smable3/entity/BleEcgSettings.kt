/*
 * Describes ECG measurement settings as a 6-byte record for a device: a time range, then a
 * one-byte interval, written by encode and read back in the same order by decode.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import kotlin.math.max

data class BleEcgSettings(
    var mBleTimeRange: BleTimeRange = BleTimeRange(),
    var mInterval: Int = 60
) : BleWritable() {

    companion object {
        /**
         * The time range takes 5 bytes and the interval takes 1 byte.
         */
        const val ITEM_LENGTH = 6
    }

    override val mLengthToWrite: Int get() {
        return ITEM_LENGTH
    }

    override fun encode() {
        super.encode()
        writeObject(mBleTimeRange)
        // The interval is raised to at least 1, so 0 or a negative value is sent as 1.
        writeInt8(max(mInterval, 1))
    }

    override fun decode() {
        super.decode()
        // It takes the next 5 bytes and decodes them before the interval byte is read.
        mBleTimeRange = BleTimeRange().apply { setMBytes(readBytes(5)) }.apply { decode() }
        mInterval = readUInt8()
    }

}
