/*
 * Pairs a start calendar string with a list of FemaleMenstrualCycleInfo records.
 */
package com.renmeza.earphonesetup.v3ui.bean

import com.yc.pedometer.info.FemaleMenstrualCycleInfo

data class MenstrualMonthBean(
    var startCalendar:String,
    var FemaleMenstrualCycleInfoList: List<FemaleMenstrualCycleInfo>,
)
