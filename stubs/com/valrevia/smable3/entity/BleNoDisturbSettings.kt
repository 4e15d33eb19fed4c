// Stands in for the JL watch SDK entity BleNoDisturbSettings (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleNoDisturbSettings(
    var mEnabled: Int = 0,
    var mBleTimeRange1: BleTimeRange = BleTimeRange(),
    var mBleTimeRange2: BleTimeRange = BleTimeRange(),
    var mBleTimeRange3: BleTimeRange = BleTimeRange()
) : BleWritable()
