/*
 * Holds rugby match settings and serializes them for a BLE write as one fixed-layout record.
 * encode() writes every field in a set order and pads each list to a fixed slot count, so the
 * record length never depends on how many items the lists hold. mLengthToWrite reports that
 * length. The order of calls in encode() is the wire layout, so reordering them or changing a slot
 * count changes what the receiver reads.
 */
package com.valrevia.smable3.entity

import android.text.TextUtils
import com.brinomex.baseble.data.BleWritable

//橄榄球比赛设置
data class BleMatchRugbySettings(
    var mPeriods: Int = 0,                          //比赛对局
    var mPeriodTime: MutableList<Int> = mutableListOf(),  //比赛节的时间,S为单位,最多9个
    var mBreakTime: MutableList<Int> = mutableListOf(),   //上下节休息时间,S为单位,最多8个

    var mVibration: Int = 0,                        //振动,0 关,1开
    var mButtonType: Int = 0,                       //按钮类型,0短/长按,1双击
    var mHomeTeamColor: Int = 0,                    //主队颜色,详见ColorIndex
    var mGuestTeamColor: Int = 0,                   //客队颜色,详见ColorIndex
    var mGps: Int = 0,                              //0关,1,2,3
    var mScreen: Int = 0,                           //常亮,0关,1开
    var mMatchView: Int = 0,                        //比赛视图,0:隐藏,1:显示
    var mTeamNames: MutableList<String> = mutableListOf(),  //主/客队名称,一共2个
    var mRefereeRole: MutableList<String> = mutableListOf(),//裁判角色,一共4个
    var mGoalTypes: MutableList<String> = mutableListOf(),  //进球类型,最多8个
    var mYellowCardTypes: MutableList<String> = mutableListOf(),//黄牌类型,最多6个
    var mRedCardTypes: MutableList<String> = mutableListOf(),   //红牌类型,最多6个

    var mGoalTypesEnable: Int = 0,                  //进球类型使能开关
    var mYellowCardTypesEnable: Int = 0,            //黄牌类型使能开关
    var mRedCardTypesEnable: Int = 0,               //红牌类型使能开关

    var mRingVolume: Int = 0,                       //铃铛音量

    /*match setting2*/
    var mPeriodMode: Int = 0,                       //节模式, 0关,1开
    var mPeriodReminder: Int = 0,                   //节提醒,0关,1开
    var mPeriodReminderTime: Int = 0,               //节提醒时间间隔
    var mPlayerListEnable: Int = 0,                 //比赛阵容开关

    var mRedCardTimer: Int = 0,                     //红牌是否允许计时,0:不允许  1:允许
    var mRedCardTime: Int = 0,                      //暂停计时的时间,S为单位
    var mYellowCardTime: Int = 0,                   //暂停计时的时间,S为单位
    var mInjuryTime: Int = 0,                       //伤停补时,S为单位
    var mAdditionalShotTime: Int = 0,               //附加射门时间,S为单位
    var mPenaltyTime: Int = 0,                      //定位球时间,S为单位

    var mTouchdownScore: Int = 0,                   //达阵得分,单位:分
    var mAdditionalShotScore: Int = 0,              //得分转换得分,单位:分
    var mPenaltyKickScore: Int = 0,                 //罚球得分,单位:分
    var mThrowKickballScore: Int = 0,               //踢球得分,单位:分
    var mPenaltyKickTouchdownScore: Int = 0         //罚球达阵得分
) : BleWritable() {

    // Calls the base encode first, then appends the fields. Each list is written as a fixed number
    // of slots: missing entries go out as 0 or an empty string, and entries past the slot count
    // are dropped.
    override fun encode() {
        super.encode()
        writeInt8(12)

        writeInt8(mPeriods)
        // Nine 16-bit period times, then eight 16-bit break times. For example, mPeriodTime =
        // [2400, 2400] writes 2400, 2400 and then seven zeros.
        repeat(9) { writeInt16(mPeriodTime.getOrElse(it) { 0 }) }
        repeat(8) { writeInt16(mBreakTime.getOrElse(it) { 0 }) }
        writeInt8(mVibration)
        writeInt8(mButtonType)
        writeInt8(mHomeTeamColor)
        writeInt8(mGuestTeamColor)
        writeInt8(mGps)
        writeInt8(mScreen)
        writeInt8(mMatchView)
        repeat(2) { writeStringWithFix(mTeamNames.getOrElse(it) { "" }, NAME_LENGTH) }
        repeat(4) { writeStringWithFix(mRefereeRole.getOrElse(it) { "" }, NAME_LENGTH) }
        // The count byte is 0 when the enable flag is 0. Otherwise it is the number of non-empty
        // names in the whole list, so enabled with ["A", "", "B"] gives 2. All eight name slots
        // are written either way.
        writeInt8(if (mGoalTypesEnable == 0) 0 else mGoalTypes.count { !TextUtils.isEmpty(it) })
        repeat(8) { writeStringWithFix(mGoalTypes.getOrElse(it) { "" }, NAME_LENGTH) }
        writeInt8(if (mYellowCardTypesEnable == 0) 0 else mYellowCardTypes.count { !TextUtils.isEmpty(it) })
        repeat(6) { writeStringWithFix(mYellowCardTypes.getOrElse(it) { "" }, NAME_LENGTH) }
        writeInt8(if (mRedCardTypesEnable == 0) 0 else mRedCardTypes.count { !TextUtils.isEmpty(it) })
        repeat(6) { writeStringWithFix(mRedCardTypes.getOrElse(it) { "" }, NAME_LENGTH) }

        writeInt8(mRingVolume)

        writeInt8(mPeriodMode)
        writeInt8(mPeriodReminder)
        writeInt16(mPeriodReminderTime)
        writeInt8(mPlayerListEnable)

        writeInt8(mRedCardTimer)
        writeInt16(mRedCardTime)
        writeInt16(mYellowCardTime)
        writeInt16(mInjuryTime)
        writeInt16(mAdditionalShotTime)
        writeInt16(mPenaltyTime)
        writeInt8(mTouchdownScore)
        writeInt8(mAdditionalShotScore)
        writeInt8(mPenaltyKickScore)
        writeInt8(mThrowKickballScore)
        writeInt8(mPenaltyKickTouchdownScore)
    }

    // This is the byte total of what encode() appends, with each fixed string taking NAME_LENGTH
    // bytes. That gives 26 strings × 25 = 650, plus 22 single-byte values and 23 16-bit values (46
    // bytes), for 718. Any write added to encode() must change this total too.
    override val mLengthToWrite: Int
        get() = 718

    companion object {
        /**
         * Fixed byte width passed to writeStringWithFix for every team, referee, goal and card
         * name slot.
         */
        const val NAME_LENGTH = 25
    }
}
