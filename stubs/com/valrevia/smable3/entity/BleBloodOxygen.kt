// Stands in for the JL watch SDK entity BleBloodOxygen (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleBloodOxygen(
    var mTime: Int = 0,
    var mValue: Int = 0
) : BleReadable()
