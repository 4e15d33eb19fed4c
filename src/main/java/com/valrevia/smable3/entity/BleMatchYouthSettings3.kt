package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleMatchYouthSettings3(
    var mPeriods: Int = 0,            // 赛节次数 int8_t
    var mPeriodTime: MutableList<Int> = mutableListOf(),             // 各赛节时长 int16_t*9
    var mBreakTime: MutableList<Int> = mutableListOf(),           // 各赛节休息时长 int16_t*8
    var mVibration: Int = 0,          // 振动模式选择 int8_t
    var mButtonType: Int = 0,         // 按键方式 int8_t
    var mHomeTeamColor: Int = 0,      // T1 球队球衣颜色 int8_t
    var mGuestTeamColor: Int = 0,     // T2 球队球衣颜色 int8_t
    var mPenaltyTime: Int = 0,        // 罚时 int16_t
    var mGps: Int = 0,                // 定位开关 int8_t
    var mScreen: Int = 0,             // 灭屏开关 int8_t
    var mMatchView: Int = 0,          // 比赛界面选择 int8_t
    var mTeamNames: MutableList<String> = mutableListOf(), // 球队名称 int8_t*25*2
    var mRefereeRole: MutableList<String> = mutableListOf(), // 裁判角色名称 int8_t*25*4
    var mEventTime: Int = 0,          // 赛事用时开关 int8_t
    var mRingVolume: Int = 0,         // 铃声音量 int8_t
    var mPeriodMode: Int = 0,         // 计时器界面选择 int8_t
    var mPeriodReminder: Int = 0,     // 赛节倒计时回藍提醒 int8_t
    var mPeriodReminderTime: Int = 0, // 赛节倒计时回藍提醒时间，单位s int16_t
    var mGoalAutoStop: Int = 0,       // 灯光电子进球自动停表开关 int8_t
    var mPenaltyAutoStop: Int = 0     // 灯光电子警告自动停表开关 int8_t
) : BleWritable() {
    /**
     * Order and widths here are the wire layout. Lists are padded to fixed counts and anything
     * past the count is dropped, so the size never changes.
     */
    override fun encode() {
        super.encode()
        writeInt8(6) // 固定的首字节
        writeInt8(mPeriods)

        // 处理 mPeriodTime（9个元素，不足补0）
        for (i in 0 until 9) writeInt16(mPeriodTime.getOrElse(i) { 0 })

        // 处理 mBreakTime（8个元素，不足补0）
        for (i in 0 until 8) writeInt16(mBreakTime.getOrElse(i) { 0 })

        writeInt8(mVibration)
        writeInt8(mButtonType)
        writeInt8(mHomeTeamColor)
        writeInt8(mGuestTeamColor)
        writeInt16(mPenaltyTime)
        writeInt8(mGps)
        writeInt8(mScreen)
        writeInt8(mMatchView)

        // 处理 mTeamNames（2个元素，不足补空字符串）
        for (i in 0 until 2) writeStringWithFix(mTeamNames.getOrElse(i) { "" }, NAME_LENGTH)

        // 处理 mRefereeRole（4个元素，不足补空字符串）
        for (i in 0 until 4) writeStringWithFix(mRefereeRole.getOrElse(i) { "" }, NAME_LENGTH)

        writeInt8(mEventTime)
        writeInt8(mRingVolume)
        writeInt8(mPeriodMode)
        writeInt8(mPeriodReminder)
        writeInt16(mPeriodReminderTime)
        writeInt8(mGoalAutoStop)
        writeInt8(mPenaltyAutoStop)
    }

    /**
     * Sums the fixed layout: 2 leading bytes, 9+8 int16 durations (34), the seven int8 and one
     * int16 up to mMatchView (9), 6 names of NAME_LENGTH (150), then the six int8 and one int16 at
     * the end (8): 2+34+9+150+8 = 203.
     */
    override val mLengthToWrite: Int
        get() = 203

    companion object {
        /**
         * Byte width of every team name and referee role slot.
         */
        const val NAME_LENGTH = 25
    }
}
