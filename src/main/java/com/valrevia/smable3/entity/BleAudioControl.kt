/*
 * Builds an 8-byte audio control command: a mode byte, a status byte (start or stop), then six
 * zero bytes.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleAudioControl(
    var mMode: Int = 0,
    var mStatus: Int = 0,
) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 8

        const val STATUS_START = 0x00
        const val STATUS_STOP = 0x01
    }

    override val mLengthToWrite: Int get() {
        return ITEM_LENGTH
    }

    override fun encode() {
        super.encode()
        writeInt8(mMode)
        writeInt8(mStatus)
        // This padding makes the payload length equal ITEM_LENGTH.
        writeBytes(ByteArray(6))
    }


}
