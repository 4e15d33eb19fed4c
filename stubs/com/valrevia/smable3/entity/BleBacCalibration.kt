// Stands in for the JL watch SDK entity BleBacCalibration (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleBacCalibration(
    var mValue: Int = 0
) : BleWritable()
