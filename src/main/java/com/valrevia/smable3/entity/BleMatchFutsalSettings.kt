/*
 * Serializes futsal match settings into one fixed-size byte record for writing over BLE. After
 * super.encode(), encode appends a leading byte 10 and then each field in a set order through
 * BleWritable's writers. List fields are padded to fixed slot counts, so the record length never
 * depends on list sizes, and mLengthToWrite reports that length.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleMatchFutsalSettings(
    var mPeriods: Int = 0,
    var mPeriodTime: MutableList<Int> = mutableListOf(),
    var mBreakTime: MutableList<Int> = mutableListOf(),
    var mVibration: Int = 0,
    var mButtonType: Int = 0,
    var mHomeTeamColor: Int = 0,
    var mGuestTeamColor: Int = 0,
    var mPenaltyTime: Int = 0,
    var mGps: Int = 0,
    var mScreen: Int = 0,
    var mMatchView: Int = 0,
    var mTeamNames: MutableList<String> = mutableListOf(),
    var mRefereeRole: MutableList<String> = mutableListOf(),
    var mEventTime: Int = 0,
    var mRingVolume: Int = 0,
    var mPeriodMode: Int = 0,
    var mPeriodReminder: Int = 0,
    var mPeriodReminderTime: Int = 0,
    var mGoalAutoStop: Int = 0,
    var mPenaltyAutoStop: Int = 0,
    var mFoulAutoStop: Int = 0,
    var mStopTime: Int = 0,
) : BleWritable() {

    override fun encode() {
        super.encode()
        writeInt8(10)
        writeInt8(mPeriods)
        // Always nine 16-bit slots: indices past the list's end write 0, and entries beyond the
        // ninth are dropped.
        for (i in 0..< 9) writeInt16(if (i in 0..mPeriodTime.lastIndex) mPeriodTime[i] else 0)
        // Always eight 16-bit slots, padded with 0 and truncated the same way as the period times.
        for (i in 0..< 8) writeInt16(if (i in 0..mBreakTime.lastIndex) mBreakTime[i] else 0)
        writeInt8(mVibration)
        writeInt8(mButtonType)
        writeInt8(mHomeTeamColor)
        writeInt8(mGuestTeamColor)
        writeInt16(mPenaltyTime)
        writeInt8(mGps)
        writeInt8(mScreen)
        writeInt8(mMatchView)
        // Two team-name slots, then four referee-role slots, each written with width NAME_LENGTH;
        // missing entries are written as empty strings.
        for (i in 0..< 2) writeStringWithFix(if (i in 0..mTeamNames.lastIndex) mTeamNames[i] else "", NAME_LENGTH)
        for (i in 0..< 4) writeStringWithFix(if (i in 0..mRefereeRole.lastIndex) mRefereeRole[i] else "", NAME_LENGTH)
        writeInt8(mEventTime)
        writeInt8(mRingVolume)
        writeInt8(mPeriodMode)
        writeInt8(mPeriodReminder)
        writeInt16(mPeriodReminderTime)
        writeInt8(mGoalAutoStop)
        writeInt8(mPenaltyAutoStop)
        writeInt8(mFoulAutoStop)
        writeInt16(mStopTime)
    }

    /**
     * Worked sum: 1+1+18+16+4+2+3+(6×25=150)+4+2+3+2 = 206, so this must change whenever encode's
     * fields or widths change.
     */
    override val mLengthToWrite: Int
        get() = 206

    companion object {
        /**
         * Width passed for each name and role string slot, six slots in all.
         */
        const val NAME_LENGTH = 25
    }
}
