// Stands in for the JL watch SDK entity BlePressureTimingMeasurement (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BlePressureTimingMeasurement(
    var mBleTimeRange: BleTimeRange = BleTimeRange(),
    var mInterval: Int = 0
) : BleWritable()
