// Stands in for the JL watch SDK entity BleActivity (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleActivity(
    var mTime: Int = 0,
    var mMode: Int = 0,
    var mState: Int = 0,
    var mStep: Int = 0,
    var mCalorie: Int = 0,
    var mDistance: Int = 0
) : BleReadable()
