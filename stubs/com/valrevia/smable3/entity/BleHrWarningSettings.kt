// Stands in for the JL watch SDK entity BleHrWarningSettings (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleHrWarningSettings(
    var mHighSwitch: Int = 0,
    var mHighValue: Int = 0,
    var mLowSwitch: Int = 0,
    var mLowValue: Int = 0
) : BleWritable()
