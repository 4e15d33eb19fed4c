// Stands in for the JL watch SDK entity BleAppSportState (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleAppSportState(
    var mMode: Int = 0,
    var mState: Int = 0
) : BleWritable()
