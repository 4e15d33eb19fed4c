// Stands in for the JL watch SDK entity BleMatchRecordPlayer (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleMatchRecordPlayer(
    var mNumber: Int = 0,
    var mName: String = ""
) : BleReadable()
