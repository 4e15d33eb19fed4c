/*
 * Decodes one 16-byte match log record from a little-endian stream, reading fields in wire order
 * after the base decode step. The period-number and type bytes are also combined into a stopwatch
 * total.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable
import java.nio.ByteOrder

data class BleMatchLog3(
    var mTime: Int = 0,
    var mCountingTime: Int = 0,
    var mPeriodTime: Int = 0,
    var mPeriodNumber: Int = 0,
    var mType: Int = 0,
    var mCount: Int = 0,
    var mCancelType: Int = 0,
    var mTeam: Int = 0,
    var mPlayer: Int = 0,
    var mOtherType: Int = 0,
    var mStopWatchTotal: Int = 0
) : BleReadable() {

    override fun decode() {
        super.decode()
        mTime = readUInt16(ByteOrder.LITTLE_ENDIAN)
        mCountingTime = readUInt16(ByteOrder.LITTLE_ENDIAN)
        mPeriodTime = readUInt32(ByteOrder.LITTLE_ENDIAN).toInt()
        val periodNumber = readInt8()
        val type = readInt8()
        mPeriodNumber = periodNumber
        mType = type
        // The same two bytes, read as a little-endian unsigned 16-bit value, hold the stopwatch total
        mStopWatchTotal = (periodNumber and 0xFF) or ((type and 0xFF) shl 8)
        mCount = readUInt8()
        mCancelType = readUInt8()
        mTeam = readUInt8()
        mPlayer = readUInt8()
        mOtherType = readUInt8()
        // Reads and discards the last byte so one decode covers exactly ITEM_LENGTH bytes.
        readUInt8()
    }

    companion object {
        /**
         * 2 + 2 + 4 bytes plus eight single bytes make 16.
         */
        const val ITEM_LENGTH = 16
    }
}
