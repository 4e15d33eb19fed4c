/*
 * Holds a listener's state, made of a status byte, two little-endian 64-bit times and a one-byte
 * record number, and encodes or decodes it in that fixed order. The payload size comes from
 * ITEM_LENGTH rather than from the fields, so changing a field's width does not change
 * mLengthToWrite. Encode and decode must keep the same field sequence.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleCPListener(
    var mStatus: Int = 0,
    var mLastSendRecordTimes: Long = 0,
    var mLastReceivedRecordTimes: Long = 0,
    var mLastRecordNum: Int = 0
) : BleWritable() {

    companion object {
        /**
         * These are the intended values for mStatus, but neither encode nor decode checks that
         * mStatus is one of them.
         */
        const val STATUS_NORMAL = 0 // 正常状态
        const val STATUS_OPEN = 0x01 // 开启
        const val STATUS_CLOSE = 0x02 // 关闭

        const val ITEM_LENGTH = 32
    }

    /**
     * This is constant, whatever the field values are.
     */
    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun encode() {
        super.encode()
        writeInt8(mStatus)
        writeLong(mLastSendRecordTimes, ByteOrder.LITTLE_ENDIAN)
        writeLong(mLastReceivedRecordTimes, ByteOrder.LITTLE_ENDIAN)
        // Like mStatus, this is written as one byte and read back with readInt8.
        writeInt8(mLastRecordNum)
    }

    override fun decode() {
        super.decode()
        mStatus = readInt8()
        mLastSendRecordTimes = readInt64(ByteOrder.LITTLE_ENDIAN)
        mLastReceivedRecordTimes = readInt64(ByteOrder.LITTLE_ENDIAN)
        mLastRecordNum = readInt8()
    }

    override fun toString(): String {
        return "BleCPListener(mStatus=$mStatus, mLastSendRecordTimes=$mLastSendRecordTimes, mLastReceivedRecordTimes=$mLastReceivedRecordTimes, mLastRecordNum=$mLastRecordNum)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleCPListener) return false

        if (mStatus != other.mStatus) return false
        if (mLastSendRecordTimes != other.mLastSendRecordTimes) return false
        if (mLastReceivedRecordTimes != other.mLastReceivedRecordTimes) return false
        if (mLastRecordNum != other.mLastRecordNum) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mStatus.hashCode()
        result = 31 * result + mLastSendRecordTimes.hashCode()
        result = 31 * result + mLastReceivedRecordTimes.hashCode()
        result = 31 * result + mLastRecordNum.hashCode()
        return result
    }

}
