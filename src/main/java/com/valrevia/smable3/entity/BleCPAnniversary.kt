/*
 * Writes an anniversary record in a fixed 369-byte little-endian layout, and decode reads it back
 * in the same field order. The order is: author byte, two 8-byte timestamps, type byte, 7 reserved
 * bytes, then the title and the content, each after a 2-byte length.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * 纪念日
 */
data class BleCPAnniversary(
        var mUser: Int = 0,         // 作者(0:自己, 1:对方)
        var mTime: Long = 0L,       // 创建时间, ms
        var mAnniversaryTime: Long = 0L, // 纪念日时间戳
        var mType: Int = 0,         // 0:创建, 1:更改, 2:删除
        var mTitle: String = "",    // 标题
        var mContent: String = ""   // 正文
) : BleWritable() {

    companion object {
        /** 标题最大长度 */
        const val TITLE_MAX_LENGTH = 40

        /** 正文最大长度 */
        const val CONTENT_MAX_LENGTH = 300

        /** 创建 */
        const val TYPE_CREATE = 0

        /** 更新 */
        const val TYPE_UPDATE = 1

        /** 删除 */
        const val TYPE_DELETE = 2
    }

    override fun encode() {
        super.encode()
        writeInt8(mUser)
        writeLong(mTime, ByteOrder.LITTLE_ENDIAN)
        writeLong(mAnniversaryTime, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mType)
        writeBytes(ByteArray(7)) // 保留
        // This prefix counts the bytes of the whole string, so it is not capped at
        // TITLE_MAX_LENGTH here.
        writeInt16(mTitle.toByteArray().size, ByteOrder.LITTLE_ENDIAN)
        writeStringWithMax(mTitle, TITLE_MAX_LENGTH)
        writeInt16(mContent.toByteArray().size, ByteOrder.LITTLE_ENDIAN)
        writeStringWithMax(mContent, CONTENT_MAX_LENGTH)
    }

    override fun decode() {
        super.decode()
        mUser = readInt8()
        mTime = readInt64(ByteOrder.LITTLE_ENDIAN)
        mAnniversaryTime = readInt64(ByteOrder.LITTLE_ENDIAN)
        mType = readInt8()
        readBytes(7)    // 保留
        // The length prefixes are read but ignored; the title and the content are always read as
        // fixed 40-byte and 300-byte fields.
        readInt16(ByteOrder.LITTLE_ENDIAN) // 标题长度
        mTitle = readString(TITLE_MAX_LENGTH)
        readInt16(ByteOrder.LITTLE_ENDIAN) // 正文长度
        mContent = readString(CONTENT_MAX_LENGTH)
    }

    /**
     * This sum must match the encode layout; changing a field or a max length means updating it.
     */
    override val mLengthToWrite: Int get() {
        // 1 + 8 + 8 + 1 + 7 + 2 + 40 + 2 + 300
        return 369
    }

    override fun toString(): String {
        return "BleCPAnniversary(mUser=$mUser, mTime=$mTime, mAnniversaryTime=$mAnniversaryTime, mType=$mType, mTitle='$mTitle', mContent='$mContent')"
    }
}
