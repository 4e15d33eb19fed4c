/*
 * Serializes a miss-you record into a little-endian byte layout for writing over BLE, and reads
 * the same layout back. encode and decode walk the fields in one fixed order: user, time, the two
 * miss times, both content lengths, both contents, the image and audio sizes, the audio type, then
 * the raw image and audio bytes. mLengthToWrite adds up the same parts, so all three must change
 * together.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable
import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder
import kotlin.math.min

data class BleCPMissYou(
    var mUser: Int = 0,
    var mTime: Long = 0L,
    var mMissTime: Int = 0,
    var mCPMissTime: Int = 0,
    var mContent1: String = "",
    var mContent2: String = "",
    var mAudioType: Int = 0,
    var mImageData: ByteArray = byteArrayOf(),
    var mAudioData: ByteArray = byteArrayOf(),
) : BleWritable() {

    companion object {
        /**
         * Caps apply to the UTF-8 byte count of each content, not its character count. Both encode
         * and mLengthToWrite take min against these caps, so a content length byte is at most 60
         * or 25.
         */
        const val CONTENT_MAX_LENGTH = 60
        const val CONTENT_2_MAX_LENGTH = 25
    }

    /**
     * For example, mContent1 = "hi" (2 bytes), an empty mContent2 and no image or audio give 2 +
     * 19 + 0 + 4 + 0 + 5 + 0 = 30 bytes. The trailing 4 is the image size; the 5 is the audio size
     * plus the audio type byte.
     */
    override val mLengthToWrite: Int get() {
        val contentLength1 = min(mContent1.toByteArray().size, CONTENT_MAX_LENGTH)
        // 固定字段：user(1) + time(8) + missTime(4) + cpMissTime(4) + 两个内容长度(1 + 1)
        return contentLength1 + 19 +
                min(mContent2.toByteArray().size, CONTENT_2_MAX_LENGTH) +
                4 + mImageData.size + 5 + mAudioData.size
    }

    override fun encode() {
        super.encode() // must

        writeInt8(mUser)
        writeLong(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mMissTime, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mCPMissTime, ByteOrder.LITTLE_ENDIAN)

        // This is computed exactly as in mLengthToWrite, so the bytes written match the declared
        // length.
        val contentLength1 = min(mContent1.toByteArray().size, CONTENT_MAX_LENGTH) // 相当于长度字段占 1 字节
        writeInt8(contentLength1)
        val contentLength2 = min(mContent2.toByteArray().size, CONTENT_2_MAX_LENGTH)
        writeInt8(contentLength2)
        // An empty content writes only its zero length byte, yet decode still reads both length
        // bytes before either string.
        if (contentLength1 > 0) writeStringWithFix(mContent1, contentLength1)
        if (contentLength2 > 0) writeStringWithFix(mContent2, contentLength2)
        // Both sizes and the audio type come before the payloads, so decode knows how many bytes
        // to take for each payload.
        writeInt32(mImageData.size, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mAudioData.size, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mAudioType)

        // 数据放最后
        if (mImageData.isNotEmpty()) writeBytes(mImageData)
        if (mAudioData.isNotEmpty()) writeBytes(mAudioData)
    }

    /**
     * Fields are read in the same order encode writes them; moving any read shifts every field
     * after it.
     */
    override fun decode() {
        super.decode()

        mUser = readInt8()
        mTime = readInt64(ByteOrder.LITTLE_ENDIAN)
        mMissTime = readInt32(ByteOrder.LITTLE_ENDIAN)
        mCPMissTime = readInt32(ByteOrder.LITTLE_ENDIAN)

        val length1 = readInt8()
        val length2 = readInt8()
        mContent1 = readString(length1)
        mContent2 = readString(length2)

        val imageLength = readInt32(ByteOrder.LITTLE_ENDIAN)
        val audioLength = readInt32(ByteOrder.LITTLE_ENDIAN)
        mAudioType = readInt8()

        mImageData = readBytes(imageLength)
        mAudioData = readBytes(audioLength)
    }

    override fun toString(): String {
        return "BleCPMissYou(mUser=$mUser, mTime=$mTime, mMissTime=$mMissTime, mCPMissTime=$mCPMissTime, mContent1='$mContent1', mContent2='$mContent2', mAudioType=$mAudioType, mImageData=${mImageData.size}, mAudioData=${mAudioData.size})"
    }

}
