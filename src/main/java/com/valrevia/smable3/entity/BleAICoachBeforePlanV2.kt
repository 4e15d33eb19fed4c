/*
 * Decodes a fixed-order BLE payload describing an AI coach plan into this object's mutable fields,
 * overwriting each field in read order. decode() reads from bytes already held by BleReadable: two
 * checksum strings, three readInt8 values, eight plan times, a week number, a 6-byte time, and 8
 * ignored bytes.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleAICoachBeforePlanV2(
    var mCurrentChecksum: String = "",
    var mLastChecksum: String = "-999",
    var mSource: Int = 0,
    var mCoachType: Int = 0,
    var mVo2Max: Int = 0,
    var mPlanTime: MutableList<Int> = mutableListOf(),
    var mPlanWeekNum: Int = 0,
    var mPlanStartTime: Long = 0L,
) : BleReadable() {

    override fun decode() {
        super.decode()
        mCurrentChecksum = readString(CHECKSUM_LENGTH)
        mLastChecksum = readString(CHECKSUM_LENGTH)
        mSource = readInt8()
        mCoachType = readInt8()
        mVo2Max = readInt8()
        // Clearing first lets a repeated decode() replace the previous plan times instead of
        // appending to them.
        mPlanTime.clear()
        mutableListOf<Int>().apply {
            repeat(8) {
                add(readIntN(1))
            }
            // Values are stored in reverse of read order, e.g. reading 1..8 leaves mPlanTime as
            // 8..1.
            reverse()
        }.let {
            mPlanTime.addAll(it)
        }

        mPlanWeekNum = readInt8()
        // The six bytes are decoded by BleTime and then converted to epoch milliseconds.
        mPlanStartTime = BleTime.timeInMillis(BleTime().apply {
            setMBytes(readBytes(6))
            decode()
        })
        // Reads and discards 8 trailing bytes so the read position ends past this record.
        readBytes(8)
    }

    override fun toString(): String = "BleAICoachPlan(" +
            "mCurrentChecksum=$mCurrentChecksum" +
            ", mLastChecksum=$mLastChecksum" +
            " , mSource = $mSource" +
            " , mCoachType = $mCoachType" +
            ", mVo2Max = $mVo2Max" +
            " , mPlanTime = $mPlanTime" +
            " , mPlanWeekNum = $mPlanWeekNum" +
            " , mPlanStartTime = $mPlanStartTime" +
            ")"

    companion object {
        const val CHECKSUM_LENGTH = 128
        const val GET_AI_COACH_PLAN_SUM = 0
        const val GET_AI_COACH_PLAN = 1
        const val LEAVE_AI_COACH_PLAN = 2
        const val DELETE_AI_COACH_PLAN = 3
        const val AI_COACH_PLAN_TRAINING = 4
    }
}
