// Stands in for the JL watch SDK entity BleDeviceFile (com.valrevia.smable3.entity): the fields the app reads and sets.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleDeviceFile(
    var mFileType: Int = 0,
    var mFileName: String = "",
    var mFileContent: ByteArray = ByteArray(0)
) : BleReadable()
