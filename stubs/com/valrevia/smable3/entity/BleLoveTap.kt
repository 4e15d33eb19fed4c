// Stands in for the JL watch SDK entity BleLoveTap (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleLoveTap(
    var mId: Int = 0,
    var mTime: Long = 0L
) : BleReadable()
