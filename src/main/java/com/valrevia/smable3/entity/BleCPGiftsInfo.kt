/*
 * Converts a gift message with a type, an id, a little-endian time and text content into a
 * fixed-size payload, and reads it back field by field in the same order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleCPGiftsInfo(
    var mType: Int = 0,
    var mGiftsId: Int = 0,
    var mTime: Long = 0,
    var mContent: String = ""
) : BleWritable() {

    companion object {
        const val CONTENT_MAX_LENGTH = 96
    }

    /**
     * The size is fixed and does not depend on mContent; decode likewise always reads
     * CONTENT_MAX_LENGTH content bytes.
     */
    override val mLengthToWrite: Int
        get() = 116

    override fun encode() {
        super.encode()
        writeInt8(mType)
        writeInt16(mGiftsId, ByteOrder.LITTLE_ENDIAN)
        writeLong(mTime, ByteOrder.LITTLE_ENDIAN)
        // This is the content's byte length capped at CONTENT_MAX_LENGTH, so a 120-byte string
        // writes 96 here.
        writeInt8(minOf(mContent.toByteArray().size, CONTENT_MAX_LENGTH))
        writeStringWithMax(mContent, CONTENT_MAX_LENGTH)
    }

    override fun decode() {
        super.decode()
        mType = readInt8()
        mGiftsId = readInt16(ByteOrder.LITTLE_ENDIAN)
        mTime = readInt64(ByteOrder.LITTLE_ENDIAN)
        // length byte is skipped, the content is read with its fixed size
        readInt8()
        mContent = readString(CONTENT_MAX_LENGTH)
    }

    override fun toString(): String {
        return "BleCPGiftsInfo(mType=$mType, mGiftsId=$mGiftsId, mTime=$mTime, mContent='$mContent')"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleCPGiftsInfo) return false

        if (mType != other.mType) return false
        if (mGiftsId != other.mGiftsId) return false
        if (mTime != other.mTime) return false
        if (mContent != other.mContent) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mType.hashCode()
        result = 31 * result + mGiftsId.hashCode()
        result = 31 * result + mTime.hashCode()
        result = 31 * result + mContent.hashCode()
        return result
    }

}
