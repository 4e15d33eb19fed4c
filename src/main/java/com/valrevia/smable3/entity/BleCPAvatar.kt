/*
 * Packs two image byte arrays into one payload: encode writes both lengths as little-endian 32-bit
 * ints, then the two arrays back to back, and mLengthToWrite must match that layout.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleCPAvatar(
    var mMeImageData: ByteArray = byteArrayOf(),
    var mCPImageData: ByteArray = byteArrayOf(),
) : BleWritable() {
    /**
     * The 8 covers the two 4-byte length fields, so 300 and 500 image bytes give 808.
     */
    override val mLengthToWrite: Int get() = 8 + mMeImageData.size + mCPImageData.size

    override fun encode() {
        super.encode()
        writeInt32(mMeImageData.size, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mCPImageData.size, ByteOrder.LITTLE_ENDIAN)

        writeBytes(mMeImageData)
        writeBytes(mCPImageData)
    }

    override fun toString(): String {
        return "BleCPAvatar(mMeImageData=${mMeImageData.size}, mCPImageData=${mCPImageData.size})"
    }

    /**
     * This is overridden because a data class would compare ByteArray fields by reference; here
     * two instances are equal when their array contents match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleCPAvatar) return false

        if (!mMeImageData.contentEquals(other.mMeImageData)) return false
        if (!mCPImageData.contentEquals(other.mCPImageData)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mMeImageData.contentHashCode()
        result = 31 * result + mCPImageData.contentHashCode()
        return result
    }
}
