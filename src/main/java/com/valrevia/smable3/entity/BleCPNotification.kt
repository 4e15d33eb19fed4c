/*
 * Serializes a notification for writing over BLE as a type byte, a little-endian time, eight zero
 * bytes, one content length byte, then the content; it only encodes and has no decode.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleCPNotification(
    /** 0 -> normal, 1 -> gallery push message */
    var mType: Int = 0, // char
    var mTime: Long = 0L, // int64
    var mContent: String = "",
) : BleWritable() {

    companion object {
        const val TYPE_COMMON = 0
        const val TYPE_GALLERY = 1
    }

    override val mLengthToWrite: Int get() {
        val contentLength = mContent.toByteArray().size
        // For example, mContent = "abc" gives 1 + 8 + 8 + 1 + 3 = 21 bytes.
        return 1 + 8 + 8 + 1 + contentLength
    }

    override fun encode() {
        super.encode() // must

        writeInt8(mType)
        writeLong(mTime, ByteOrder.LITTLE_ENDIAN)
        writeBytes(ByteArray(8)) // 这 8 bytes 现在没用
        val contentLength = mContent.toByteArray().size
        // The length is the UTF-8 byte count of the content, the same value mLengthToWrite adds.
        writeInt8(contentLength)
        writeStringWithFix(mContent, contentLength)
    }

    override fun toString(): String {
        return "BleCPNotification(mType=$mType, mTime=$mTime, mContent='$mContent')"
    }
}
