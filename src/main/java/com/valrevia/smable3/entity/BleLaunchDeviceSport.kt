/*
 * Encodes a sport-launch command as a fixed 12-byte little-endian record: a 4-byte sport id, a
 * 2-byte mode, then zero padding.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleLaunchDeviceSport(var mSportId: Int = 0, var mSportMode: Int = 0) : BleWritable() {

    companion object {
        const val ITEM_LENGTH = 12
    }

    override fun encode() {
        super.encode()
        writeInt32(mSportId, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mSportMode, ByteOrder.LITTLE_ENDIAN)
        // Kotlin zero-fills the array, and 4 + 2 + 6 = 12 bytes, matching ITEM_LENGTH.
        val padding = ByteArray(6)
        writeBytes(padding)
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

}
