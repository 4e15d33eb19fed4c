// Stands in for the JL watch SDK entity BleUserProfile (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleUserProfile(
    var mUnit: Int = 0,
    var mGender: Int = 0,
    var mAge: Int = 0,
    var mHeight: Int = 0,
    var mWeight: Int = 0
) : BleWritable()
