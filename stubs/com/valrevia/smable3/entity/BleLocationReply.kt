// Stands in for the JL watch SDK entity BleLocationReply (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleLocationReply(
    var mSpeed: Float = 0f,
    var mTotalDistance: Float = 0f,
    var mAltitude: Int = 0
) : BleWritable()
