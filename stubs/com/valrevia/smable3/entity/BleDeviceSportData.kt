// Stands in for the JL watch SDK entity BleDeviceSportData (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleDeviceSportData(
    var mMode: Int = 0,
    var mDuration: Int = 0,
    var mStep: Int = 0,
    var mDistance: Int = 0,
    var mCalorie: Int = 0,
    var mPace: Int = 0,
    var mBpm: Int = 0
) : BleReadable()
