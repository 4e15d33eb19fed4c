/*
 * Holds a device's watch-face storage sizes, filled by decode from five consecutive little-endian
 * 32-bit integers.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable
import java.nio.ByteOrder

data class BleWatchFaceMaxSize(
    var mCurrentSize: Int = 0,
    var mMaxSize: Int = 0,
    var mOneWatchSize: Int = 0,
    var mFreeSize: Int = 0,
    var mTotalSize: Int = 0
) : BleReadable() {
    public override fun decode() {
        super.decode()
        // Fields are read in declaration order, so reordering these calls changes which value
        // lands where.
        mCurrentSize = readInt32(ByteOrder.LITTLE_ENDIAN)
        mMaxSize = readInt32(ByteOrder.LITTLE_ENDIAN)
        mOneWatchSize = readInt32(ByteOrder.LITTLE_ENDIAN)
        mFreeSize = readInt32(ByteOrder.LITTLE_ENDIAN)
        mTotalSize = readInt32(ByteOrder.LITTLE_ENDIAN)
    }

    companion object {
        /**
         * Equals the bytes decode consumes: five 4-byte fields, 5 × 4 = 20.
         */
        const val ITEM_LENGTH: Int = 20
    }
}
