/*
 * Decodes the device's version bytes into a dotted string, one number for each byte.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

/**
 * app和设备双方交换版本号
 */
data class BleAppVersion(
    var mVersion: String = ""
) : BleReadable() {

    companion object {
        const val ITEM_LENGTH = 4
    }

    override fun decode() {
        super.decode()
        // Each byte is read unsigned, and any value above 9 becomes 0, so the bytes 1, 2, 12 give
        // "1.2.0".
        mVersion = mBytes?.joinToString(".") { if (it.toInt() and 0xFF > 9) "0" else "${it.toInt() and 0xFF}" } ?: ""
    }
}
