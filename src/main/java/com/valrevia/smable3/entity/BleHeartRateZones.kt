/*
 * Holds five heart-rate-zone integers and fills them by reading a little-endian payload through
 * the reading helpers inherited from BleWritable.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleHeartRateZones(
    var mWarmUpTime: Int = 0,
    var mFatBurning: Int = 0,
    var mAerobicTime: Int = 0,
    var mAnaerobicTime: Int = 0,
    var mLimitTime: Int = 0,
) : BleWritable() {
    companion object {
        /**
         * Five 32-bit fields at 4 bytes each give 5 × 4 = 20 bytes.
         */
        const val ITEM_LENGTH = 20
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun toString(): String {
        return "BleEarphoneKey(mWarmUpTime=$mWarmUpTime, mFatBurning=$mFatBurning, " +
                "mAerobicTime=$mAerobicTime, mAnaerobicTime=$mAnaerobicTime, mLimitTime=$mLimitTime)"
    }

    override fun decode() {
        // The base decode runs first, then each read takes the next four bytes in field order, so
        // reordering these lines would swap zone values.
        super.decode()
        mWarmUpTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        mFatBurning = readInt32(ByteOrder.LITTLE_ENDIAN)
        mAerobicTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        mAnaerobicTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        mLimitTime = readInt32(ByteOrder.LITTLE_ENDIAN)
    }
}
