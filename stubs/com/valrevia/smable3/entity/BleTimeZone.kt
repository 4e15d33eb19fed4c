// Stands in for the JL watch SDK entity BleTimeZone (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleTimeZone(
    var mOffset: Int = java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000 / 60 / 15
) : BleWritable()
