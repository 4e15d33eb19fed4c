/*
 * Holds an OTA status reported by the device: decode reads state, progress and a result code, and
 * toString shows state and code as two-digit hex.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleIPCOTAState(
    var mState: Int = 0,
    var mProgress: Int = 0,
    var mCode: Int = 0
) : BleReadable() {
    companion object {
        const val ITEM_LENGTH = 8

        const val STATE_OTA_START = 1
        const val STATE_OTA_PROGRESS = 2
        const val STATE_OTA_DONE = 3
        const val STATE_OTA_FAILED = 4
    }

    override fun decode() {
        super.decode()
        // Fields are read in payload order (state, progress, code), one unsigned byte each, so
        // each is 0 to 255.
        mState = readUInt8()
        mProgress = readUInt8()
        mCode = readUInt8()
    }

    override fun toString(): String {
        return "BleIPCOTAState(" +
                "mState=${String.format("0x%02X", mState)}, " +
                "mProgress=$mProgress, " +
                "mCode=${String.format("0x%02X", mCode)})"
    }
}
