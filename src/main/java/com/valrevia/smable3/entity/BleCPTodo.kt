package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

import java.nio.ByteOrder

data class BleCPTodo(
    var mTime: Long = 0,
    var mType: Int = 0, // todo type
    var mUser: Int = 0,
    var mReminder: Int = 0,
    var mReminderTime: Long = 0, // reminder time
    var mContent: String = "", // Text content, up to 96 bytes
    var mAudioType: Int = 0,
    var mAudioData: ByteArray = ByteArray(0) // Audio content
) : BleWritable() {
    companion object {
        const val TYPE_CREATE = 0
        const val TYPE_UPDATE = 1
        const val TYPE_DELETE = 2
        const val CONTENT_MAX_LENGTH = 96
    }

    /**
     * The fixed fields add up to 25 bytes (8+1+1+1+8+1+1+4), so a 5-byte content with no audio
     * gives 30, and content longer than 96 bytes counts as 96.
     */
    override val mLengthToWrite get() = 25 + mContent.toByteArray().size.coerceAtMost(CONTENT_MAX_LENGTH) + mAudioData.size

    override fun encode() {
        super.encode()
        writeLong(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mType)
        writeInt8(mUser)
        writeInt8(mReminder)
        writeLong(mReminderTime, ByteOrder.LITTLE_ENDIAN)
        val bytes = mContent.toByteArray()
        // The length byte and the written text are both cut to 96 bytes, which matches
        // mLengthToWrite.
        var index = bytes.size.coerceAtMost(CONTENT_MAX_LENGTH)
        writeInt8(index)
        writeStringWithFix(mContent, index)
        writeInt8(mAudioType)
        writeInt32(mAudioData.size, ByteOrder.LITTLE_ENDIAN)
        writeBytes(mAudioData)
    }

    override fun decode() {
        super.decode()
        mTime = readInt64(ByteOrder.LITTLE_ENDIAN)
        mType = readInt8()
        mUser = readInt8()
        mReminder = readInt8()
        mReminderTime = readInt64(ByteOrder.LITTLE_ENDIAN)
        val contentLength = readInt8()
        if (contentLength > 0) {
            mContent = readString(contentLength)
        }
        mAudioType = readInt8()
        val audioLength = readInt32(ByteOrder.LITTLE_ENDIAN)
        // This is the offset after the fixed fields and the content. Clamping the declared audio
        // length to the bytes left means a 40-byte buffer with 5 content bytes reads at most 10
        // audio bytes, even if 100 are declared.
        val consumed = 25 + contentLength.coerceAtLeast(0)
        val available = ((mBytes?.size ?: 0) - consumed).coerceAtLeast(0)
        mAudioData = readBytes(audioLength.coerceIn(0, available))
    }

    override fun toString(): String {
        return "BleCPTodo(mTime=$mTime, mType=$mType, mUser=$mUser, mReminder=$mReminder, mReminderTime=$mReminderTime, mContent='$mContent', mAudioType=$mAudioType, mAudioData=${mAudioData.size})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleCPTodo) return false

        if (mTime != other.mTime) return false
        if (mType != other.mType) return false
        if (mUser != other.mUser) return false
        if (mReminder != other.mReminder) return false
        if (mReminderTime != other.mReminderTime) return false
        if (mContent != other.mContent) return false
        if (mAudioType != other.mAudioType) return false
        // ByteArray equality is by reference, so the arrays are compared by content here and in
        // hashCode.
        if (!mAudioData.contentEquals(other.mAudioData)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mTime.hashCode()
        result = 31 * result + mType.hashCode()
        result = 31 * result + mUser.hashCode()
        result = 31 * result + mReminder.hashCode()
        result = 31 * result + mReminderTime.hashCode()
        result = 31 * result + mContent.hashCode()
        result = 31 * result + mAudioType.hashCode()
        result = 31 * result + mAudioData.contentHashCode()
        return result
    }
}
