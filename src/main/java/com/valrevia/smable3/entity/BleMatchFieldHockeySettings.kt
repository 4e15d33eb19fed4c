/*
 * Holds field-hockey match settings and turns them into a fixed-size byte layout for a BLE write.
 * encode writes every field in a set order with a fixed number of slots, so the lists may be
 * shorter than their slots. mLengthToWrite must match the total that encode writes.
 */
package com.valrevia.smable3.entity

import android.text.TextUtils
import com.brinomex.baseble.data.BleWritable

data class BleMatchFieldHockeySettings(
    var mPeriods: Int = 0,
    var mPeriodTime: MutableList<Int> = mutableListOf(),
    var mBreakTime: MutableList<Int> = mutableListOf(),
    var mVibration: Int = 0,
    var mButtonType: Int = 0,
    var mHomeTeamColor: Int = 0,
    var mGuestTeamColor: Int = 0,
    var mGps: Int = 0,
    var mScreen: Int = 0,
    var mMatchView: Int = 0,
    var mTeamNames: MutableList<String> = mutableListOf(),
    var mRefereeRole: MutableList<String> = mutableListOf(),
    var mGreenCardTypes: MutableList<String> = mutableListOf(),
    var mYellowCardTypes: MutableList<String> = mutableListOf(),
    var mRedCardTypes: MutableList<String> = mutableListOf(),
    var mYellowCardTypes2: MutableList<String> = mutableListOf(),
    var mGreenCardTypesEnable: Int = 0,
    var mYellowCardTypesEnable: Int = 0,
    var mYellowCardTypesEnable2: Int = 0,
    var mRedCardTypesEnable: Int = 0,
    var mRingVolume: Int = 0,
    var mPeriodMode: Int = 0,
    var mPeriodReminder: Int = 0,
    var mPeriodReminderTime: Int = 0,
    var mPlayerListEnable: Int = 0,
    var mGreenCardTime: Int = 0,
    var mYellowCard1Time: Int = 0,
    var mYellowCard2Time: Int = 0,
) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt8(0x0B)
        writeInt8(mPeriods)
        // Missing entries are padded with 0 to keep the layout fixed. For example, a list of 2
        // period times still writes 9 values, 7 of them zero. Entries past index 8 are dropped.
        repeat(9) { writeInt16(mPeriodTime.getOrElse(it) { 0 }) }
        repeat(8) { writeInt16(mBreakTime.getOrElse(it) { 0 }) }
        writeInt8(mVibration)
        writeInt8(mButtonType)
        writeInt8(mHomeTeamColor)
        writeInt8(mGuestTeamColor)
        writeInt8(mGps)
        writeInt8(mScreen)
        writeInt8(mMatchView)
        // Each name takes a NAME_LENGTH-wide field through writeStringWithFix. A missing name is
        // sent as an empty string.
        repeat(2) { writeStringWithFix(mTeamNames.getOrElse(it) { "" }, NAME_LENGTH) }
        repeat(4) { writeStringWithFix(mRefereeRole.getOrElse(it) { "" }, NAME_LENGTH) }
        // The count byte is the number of non-empty types when enabled, and 0 otherwise. For
        // example, enabled with ["A", "", "B"] it writes 2, yet all 8 slots still follow, with the
        // empty one kept in its position.
        writeInt8(if (mGreenCardTypesEnable == 0) 0 else mGreenCardTypes.count { !TextUtils.isEmpty(it) })
        repeat(8) { writeStringWithFix(mGreenCardTypes.getOrElse(it) { "" }, NAME_LENGTH) }
        writeInt8(if (mYellowCardTypesEnable == 0) 0 else mYellowCardTypes.count { !TextUtils.isEmpty(it) })
        repeat(6) { writeStringWithFix(mYellowCardTypes.getOrElse(it) { "" }, NAME_LENGTH) }
        writeInt8(if (mRedCardTypesEnable == 0) 0 else mRedCardTypes.count { !TextUtils.isEmpty(it) })
        repeat(6) { writeStringWithFix(mRedCardTypes.getOrElse(it) { "" }, NAME_LENGTH) }
        writeInt8(if (mYellowCardTypesEnable2 == 0) 0 else mYellowCardTypes2.count { !TextUtils.isEmpty(it) })
        repeat(6) { writeStringWithFix(mYellowCardTypes2.getOrElse(it) { "" }, NAME_LENGTH) }
        writeInt8(mRingVolume)
        writeInt8(mPeriodMode)
        writeInt8(mPeriodReminder)
        writeInt16(mPeriodReminderTime)
        writeInt8(mPlayerListEnable)
        writeInt16(mGreenCardTime)
        writeInt16(mYellowCard1Time)
        writeInt16(mYellowCard2Time)
    }

    /**
     * Counting int8 as one byte, int16 as two and each name as NAME_LENGTH bytes, encode's fields
     * sum to 859: 1+1+18+16+7+150+201+151+151+151+3+2+1+6.
     */
    override val mLengthToWrite: Int
        get() = 859

    companion object {
        const val NAME_LENGTH = 25 // 名称长度
    }
}
