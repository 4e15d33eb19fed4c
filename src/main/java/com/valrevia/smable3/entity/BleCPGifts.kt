/*
 * Converts a gift record to and from a little-endian byte layout: time, type, id, eight reserved
 * bytes, a length-prefixed name, then an image count followed by all image lengths and then all
 * image bytes. mLengthToWrite must equal exactly what encode writes, and decode reads the fields
 * back in the same order, so a change to any one of the three has to be made in the other two.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleCPGifts(
    var mTime: Long = 0,
    var mGiftsType: Int = 0,
    var mGiftsId: Int = 0,
    var mGiftsName: String = "",
    var mImageBuffers: Array<ByteArray> = arrayOf()
) : BleWritable() {

    companion object {
        /**
         * Name bytes beyond this limit are not counted by mLengthToWrite, and the length prefix is
         * capped to match.
         */
        const val NAME_MAX_LENGTH = 18
    }

    /**
     * 21 is the fixed part: 8 time, 1 type, 2 id, 8 reserved, 1 name length and 1 image count. For
     * example, a 3-byte name and images of 10 and 20 bytes give 21 + 3 + 2*4 + 30 = 62.
     */
    override val mLengthToWrite: Int
        get() = 21 + minOf(mGiftsName.toByteArray().size, NAME_MAX_LENGTH) +
                (mImageBuffers.size * 4 + getImageBufferSize())

    private fun getImageBufferSize(): Int {
        var total = 0
        for (buffer in mImageBuffers) {
            total += buffer.size
        }
        return total
    }

    override fun encode() {
        super.encode()
        writeLong(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mGiftsType)
        writeInt16(mGiftsId, ByteOrder.LITTLE_ENDIAN)
        // reserved
        writeBytes(ByteArray(8))

        // The length is measured in encoded bytes, not characters, so a 30-byte name gets a prefix
        // of 18.
        val nameLimitLength = minOf(mGiftsName.toByteArray().size, NAME_MAX_LENGTH)
        writeInt8(nameLimitLength)
        if (nameLimitLength > 0) {
            writeStringWithMax(mGiftsName, nameLimitLength)
        }

        // image count, then all lengths, then all image data
        writeInt8(mImageBuffers.size)
        if (mImageBuffers.isNotEmpty()) {
            for (i in mImageBuffers.indices) {
                writeInt32(mImageBuffers[i].size, ByteOrder.LITTLE_ENDIAN)
            }
            for (i in mImageBuffers.indices) {
                writeBytes(mImageBuffers[i])
            }
        }
    }

    override fun decode() {
        super.decode()
        mTime = readInt64(ByteOrder.LITTLE_ENDIAN)
        mGiftsType = readInt8()
        mGiftsId = readInt16(ByteOrder.LITTLE_ENDIAN)
        // reserved
        readBytes(8)

        // When the prefix is 0, the existing mGiftsName is kept rather than cleared; mImageBuffers
        // is likewise left unchanged when the image count below is 0.
        val nameLimitLength = readInt8()
        if (nameLimitLength > 0) {
            mGiftsName = readString(nameLimitLength)
        }

        val imageCount = readInt8()
        if (imageCount > 0) {
            // All lengths are read before any image data, matching the order that encode writes
            // them in.
            val lengths = ArrayList<Int>(imageCount)
            repeat(imageCount) {
                lengths.add(readInt32(ByteOrder.LITTLE_ENDIAN))
            }
            val buffers = ArrayList<ByteArray>(imageCount)
            repeat(imageCount) { index ->
                buffers.add(readBytes(lengths[index]))
            }
            mImageBuffers = buffers.toTypedArray()
        }
    }

    /**
     * mGiftsType is left out, and the images appear only as a count.
     */
    override fun toString(): String {
        return "BleCPGifts(mTime=$mTime, mGiftsId=$mGiftsId, mGiftsName='$mGiftsName', mImageBuffers=${mImageBuffers.size})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleCPGifts) return false

        if (mTime != other.mTime) return false
        if (mGiftsType != other.mGiftsType) return false
        if (mGiftsId != other.mGiftsId) return false
        if (mGiftsName != other.mGiftsName) return false
        if (!mImageBuffers.contentEquals(other.mImageBuffers)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mTime.hashCode()
        result = 31 * result + mGiftsType.hashCode()
        result = 31 * result + mGiftsId.hashCode()
        result = 31 * result + mGiftsName.hashCode()
        result = 31 * result + mImageBuffers.contentHashCode()
        return result
    }

}
