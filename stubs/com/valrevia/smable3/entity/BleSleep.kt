// Stands in for the JL watch SDK entity BleSleep (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleSleep(
    var mTime: Int = 0,
    var mMode: Int = 0,
    var mSoft: Int = 0,
    var mStrong: Int = 0
) : BleReadable()
