/*
 * Converts a leave-day request or cancellation to and from a 7-byte record: one type byte, then a
 * 6-byte BleTime derived from the millisecond field mLeaveDayV2.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleLeaveDay(
    var type: Int = 0,
    var mLeaveDayV2: Long = 0L
) : BleWritable() {

    companion object {
        const val LEAVE_CANCELLATION = 0x00
        const val LEAVE_REQUEST = 0x01
    }

    override fun encode() {
        super.encode()
        writeInt8(type)
        writeObject(BleTime.ofLocal(mLeaveDayV2))
    }

    override fun decode() {
        super.decode()
        type = readInt8()
        mLeaveDayV2 = BleTime.timeInMillis(readObject<BleTime>(6))
    }

    override val mLengthToWrite: Int
        get() = 7
}
