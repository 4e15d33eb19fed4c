/*
 * Carries a recording duration as a little-endian 16-bit field. Encode and decode use the same
 * byte order, so a value that is written reads back unchanged.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleRecordAudioSet(var mDuration: Int = 0) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt16(mDuration, ByteOrder.LITTLE_ENDIAN)
    }

    override fun decode() {
        super.decode()
        mDuration = readInt16(ByteOrder.LITTLE_ENDIAN)
    }

    override val mLengthToWrite: Int get() {
        return 8
    }

    companion object {
        const val ITEM_LENGTH = 8
    }


}
