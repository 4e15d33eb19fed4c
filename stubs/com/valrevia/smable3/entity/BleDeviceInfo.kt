// Stands in for the JL watch SDK entity BleDeviceInfo (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleDeviceInfo(
    var mId: Int = 0,
    var mDataKeys: List<Int> = emptyList(),
    var mBleName: String = "",
    var mBleAddress: String = "",
    var mPlatform: String = "",
    var mPrototype: String = "",
    var mFirmwareFlag: String = "",
    var mAGpsType: Int = 0,
    var mSupportWeather2: Int = 0
) : BleReadable()
