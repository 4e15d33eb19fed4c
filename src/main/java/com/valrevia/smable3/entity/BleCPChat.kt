/*
 * Holds one chat message and converts it to and from a fixed 20-byte header followed by the
 * message body. encode and decode walk the same field order, so a change to one must be mirrored
 * in the other and in mLengthToWrite.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleCPChat(
    var mUser: Int = 0,                                     // 0：自己 1：另一半
    var mTime: Long = 0,
    var mContentType: Int = 0,                              // 0：文本 1：图片 2：视频 3：表情 5：语音
    var mVoiceDuration: Int,
    var mData: ByteArray = byteArrayOf(),                   // if type == BleCPChat.CONTENT_TYPE_TEXT , contentBytes = contentText.toByteArray()
) : BleWritable() {

    companion object {
        const val CONTENT_TYPE_TEXT = 0
        const val CONTENT_TYPE_IMAGE = 1
        const val CONTENT_TYPE_VIDEO = 2
        const val CONTENT_TYPE_EMOJI = 3
        const val CONTENT_TYPE_LOCATION = 4
        const val CONTENT_TYPE_OPUS = 5
        const val CONTENT_TYPE_AAC = 6
        const val CONTENT_TYPE_DELETE = 7
        const val CONTENT_TYPE_UNDO = 8
    }

    /**
     * The 20 is the header: 1 user + 8 time + 1 type + 5 padding + 1 duration + 4 body length, so
     * a 2-byte text body gives 22.
     */
    override val mLengthToWrite: Int get() {
        return 20 + mData.size
    }

    override fun encode() {
        super.encode()
        writeInt8(mUser)
        writeLong(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mContentType)
        // Five zero bytes keep the duration at offset 15; decode skips the same five.
        writeBytes(ByteArray(5))
        writeInt8(mVoiceDuration)
        writeInt32(mData.size, ByteOrder.LITTLE_ENDIAN)
        writeBytes(mData)
    }

    override fun decode() {
        super.decode()
        mUser = readInt8()
        mTime = readInt64(ByteOrder.LITTLE_ENDIAN)
        mContentType = readInt8()
        readBytes(5)
        // This byte is read unsigned, so 0xFF comes back as 255 rather than -1.
        mVoiceDuration = readUInt8()
        // The body length comes before the body, so it is read first and then used as the byte
        // count.
        mData = readBytes(readInt32(ByteOrder.LITTLE_ENDIAN))
    }

    override fun toString(): String = "BleCPChat(mUser=$mUser, mTime=$mTime, mContentType=$mContentType, mVoiceDuration=$mVoiceDuration, mData=${mData.size})"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleCPChat) return false

        if (mUser != other.mUser) return false
        if (mTime != other.mTime) return false
        if (mContentType != other.mContentType) return false
        if (mVoiceDuration != other.mVoiceDuration) return false
        if (!mData.contentEquals(other.mData)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mUser.hashCode()
        result = 31 * result + mTime.hashCode()
        result = 31 * result + mContentType.hashCode()
        result = 31 * result + mVoiceDuration.hashCode()
        result = 31 * result + mData.contentHashCode()
        return result
    }
}
