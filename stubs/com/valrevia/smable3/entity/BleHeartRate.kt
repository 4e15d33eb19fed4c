// Stands in for the JL watch SDK entity BleHeartRate (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleHeartRate(
    var mTime: Int = 0,
    var mBpm: Int = 0
) : BleReadable()
