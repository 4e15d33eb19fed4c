// Stands in for the JL watch SDK entity BleStandbyWatchFaceSet (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleStandbyWatchFaceSet(
    var mStandbyEnable: Int = 0,
    var mEnabled: Int = 0,
    var mBleTimeRange1: BleTimeRange = BleTimeRange()
) : BleWritable()
