// Stands in for the JL watch SDK entity BleDeviceLanguages (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleDeviceLanguages(
    var mSize: Int = 0,
    var mList: List<BleDeviceLanguagesItem> = emptyList()
) : BleReadable()
