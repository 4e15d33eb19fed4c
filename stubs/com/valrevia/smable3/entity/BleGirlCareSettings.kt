// Stands in for the JL watch SDK entity BleGirlCareSettings (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleGirlCareSettings(
    var mEnabled: Int = 0,
    var mPeriodEnabled: Int = 0,
    var mReminderHour: Int = 0,
    var mReminderMinute: Int = 0,
    var mMenstruationReminderAdvance: Int = 0,
    var mOvulationReminderAdvance: Int = 0,
    var mLatestYear: Int = 0,
    var mLatestMonth: Int = 0,
    var mLatestDay: Int = 0,
    var mMenstruationDuration: Int = 0,
    var mMenstruationPeriod: Int = 0
) : BleWritable()
