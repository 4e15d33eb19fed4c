// Stands in for the JL watch SDK entity BleSOSSettings (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleSOSSettings(
    var mEnabled: Int = 0,
    var mPhone: String = ""
) : BleWritable()
