// Stands in for the JL watch SDK entity BleTemperature (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleTemperature(
    var mTime: Int = 0,
    var mTemperature: Int = 0
) : BleReadable()
