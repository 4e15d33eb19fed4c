// Stands in for the JL watch SDK entity BleMatchPlayer (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleMatchPlayer(
    var mNumber: Int = 0,
    var mName: String = ""
) : BleWritable()
