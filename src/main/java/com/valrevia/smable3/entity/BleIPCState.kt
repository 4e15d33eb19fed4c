/*
 * Carries the IPC link state exchanged with the device: a state code, an open mode (AP, P2P or
 * STA) and an open purpose such as export, OTA or preview. encode and decode move the three fields
 * as single bytes in one fixed order, so a written object reads back unchanged.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleIPCState(
    var mState: Int = 0,
    var mOpenMode: Int = 0,
    var mOpenPurposes: Int = 0
) : BleWritable() {
    companion object {
        const val ITEM_LENGTH = 8

        const val STATE_IPC_CLOSE = 0
        const val STATE_IPC_OPEN = 1
        const val STATE_IPC_EXPORT_DONE = 4
        const val STATE_IPC_EXPORT_HEARTBEATS = 0x10
        const val STATE_IPC_OTA_HEARTBEATS = 0x11

        const val OPEN_MODE_AP = 0
        const val OPEN_MODE_P2P = 1
        const val OPEN_MODE_STA = 2

        const val OPEN_PURPOSES_EXPORT = 1
        const val OPEN_PURPOSES_OTA = 2
        const val OPEN_PURPOSES_PREVIEW_LAND = 3
        const val OPEN_PURPOSES_PREVIEW_PORT = 4
        const val OPEN_PURPOSES_ALIPAY = 5
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun encode() {
        super.encode()
        // State, open mode and purpose are written in the same order decode reads them, so a
        // change to one method must be matched in the other.
        writeInt8(mState)
        writeInt8(mOpenMode)
        writeInt8(mOpenPurposes)
    }

    override fun decode() {
        super.decode()
        mState = readInt8()
        mOpenMode = readInt8()
        mOpenPurposes = readInt8()
    }

    override fun toString(): String {
        return "BleIPCState(" +
                "mState=${String.format("0x%02X", mState)}, " +
                "mOpenMode=$mOpenMode, " +
                "mOpenPurposes=$mOpenPurposes)"
    }
}
