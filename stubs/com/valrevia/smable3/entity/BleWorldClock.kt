// Stands in for the JL watch SDK entity BleWorldClock (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleWorldClock(
    var mId: Int = 0,
    var mIsLocal: Int = 0,
    var mTimeZoneOffset: Int = 0,
    var mCityName: String = ""
) : BleWritable()
