// Stands in for the JL watch SDK entity BleSettingWatchPassword (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleSettingWatchPassword(
    var mEnabled: Int = 0,
    var mPassword: String = ""
) : BleWritable()
