// Stands in for the JL watch SDK entity BleStock (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleStock(
    var mId: Int = 0,
    var mCode: String = "",
    var mPrice: Float = 0f
) : BleWritable()
