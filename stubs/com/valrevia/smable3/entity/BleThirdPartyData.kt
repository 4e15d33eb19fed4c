// Stands in for the JL watch SDK entity BleThirdPartyData (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleThirdPartyData(
    var mPackageName: String = "",
    var mData: ByteArray = ByteArray(0)
) : BleWritable()
