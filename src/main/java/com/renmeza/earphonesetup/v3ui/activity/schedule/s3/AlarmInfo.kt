/*
 * Serializable copy of one alarm's fields, so AlarmActivity can pass it in a Bundle to
 * AddEditAlarmActivity.
 */
package com.renmeza.earphonesetup.v3ui.activity.schedule.s3

import java.io.Serializable

data class AlarmInfo(val mDay : Int,
                     val mEnabled : Int,
                     val mHour : Int,
                     val mMinute : Int,
                     val mMonth : Int,
                     val mYear : Int,
                     val mRepeat : Int,
                     val mTag : String,
                     val mId : Int) : Serializable
