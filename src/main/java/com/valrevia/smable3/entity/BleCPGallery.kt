/*
 * Packs a timestamped thumbnail and full image into one payload: a 16-byte header holding the time
 * and both array lengths, then the two arrays. mLengthToWrite must stay in step with the writes in
 * encode.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleCPGallery(
    var mTime: Long = 0,
    var mThumbData: ByteArray = byteArrayOf(),
    var mImageData: ByteArray = byteArrayOf(),
) : BleWritable() {
    /**
     * The 16 is the 8-byte time plus two 4-byte lengths, so a 100-byte thumbnail and a 2000-byte
     * image give 2116.
     */
    override val mLengthToWrite: Int get() = 16 + mThumbData.size + mImageData.size

    override fun encode() {
        super.encode()
        writeLong(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mThumbData.size, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mImageData.size, ByteOrder.LITTLE_ENDIAN)

        // Both lengths come before both bodies, so the image starts at offset 16 plus the
        // thumbnail length.
        writeBytes(mThumbData)
        writeBytes(mImageData)
    }

    override fun toString(): String {
        return "BleCPGallery(mTime=$mTime, mThumbData=${mThumbData.size}, mImageData=${mImageData.size})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleCPGallery) return false

        if (mTime != other.mTime) return false
        if (!mThumbData.contentEquals(other.mThumbData)) return false
        if (!mImageData.contentEquals(other.mImageData)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mTime.hashCode()
        result = 31 * result + mThumbData.contentHashCode()
        result = 31 * result + mImageData.contentHashCode()
        return result
    }
}
