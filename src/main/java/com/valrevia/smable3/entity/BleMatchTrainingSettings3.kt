/*
 * Packs match-training settings into a fixed-length block for a BLE write, with encode emitting
 * the fields in a set order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleMatchTrainingSettings3(
    var mTrainings: Int = 0,     //训练种类
    var mPeriods: Int = 0,
    var mPeriodTime: MutableList<Int> = mutableListOf(), // 0表示不设置
    var mRestingTime: MutableList<Int> = mutableListOf(),// 0表示不设置
    var mFinshRestingTime: Int = 0, // 0表示不设置
    var mVibration: Int = 0,
    var mRingVolume: Int = 0,
    var mScreen: Int = 0,
) : BleWritable() {

    override fun encode() {
        super.encode()
        writeInt8(9)
        writeInt8(mTrainings)
        writeInt8(mPeriods)

        // 不足的位置补0
        for (i in 0..8) {
            // Always nine 16-bit slots: missing entries become 0 and extra entries are dropped.
            writeInt16(mPeriodTime.getOrElse(i) { 0 })
        }
        for (i in 0..7) {
            // Eight resting slots, padded or truncated the same way.
            writeInt16(mRestingTime.getOrElse(i) { 0 })
        }

        writeInt16(mFinshRestingTime)

        writeInt8(mVibration)
        writeInt8(mRingVolume)
        writeInt8(mScreen)
    }

    /**
     * Matches encode: 3 single bytes + 18 + 16 + 2 + 3 = 42 bytes.
     */
    override val mLengthToWrite: Int
        get() = 42

    companion object {
        const val ITEM_LENGTH = 25
    }
}
