// Stands in for the JL watch SDK entity BleWorkout2 (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleWorkout2(
    var mStart: Int = 0,
    var mEnd: Int = 0,
    var mDuration: Int = 0,
    var mAltitude: Int = 0,
    var mAirPressure: Int = 0,
    var mSpm: Int = 0,
    var mMode: Int = 0,
    var mStep: Int = 0,
    var mDistance: Int = 0,
    var mCalorie: Int = 0,
    var mSpeed: Int = 0,
    var mPace: Int = 0,
    var mAvgBpm: Int = 0,
    var mMaxBpm: Int = 0,
    var mMinBpm: Int = 0
) : BleReadable()
