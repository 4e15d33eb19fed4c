// Stands in for the JL watch SDK entity BleGestureWake (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleGestureWake(
    var mBleTimeRange: BleTimeRange = BleTimeRange()
) : BleWritable()
