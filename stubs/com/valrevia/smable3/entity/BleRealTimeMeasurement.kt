// Stands in for the JL watch SDK entity BleRealTimeMeasurement (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleRealTimeMeasurement(
    var mHRSwitch: Int = 0,
    var mBOSwitch: Int = 0,
    var mBPSwitch: Int = 0,
    var mPressureSwitch: Int = 0,
    var mState: Int = 0,
    var mStressSwitch: Int = 0
) : BleWritable()
