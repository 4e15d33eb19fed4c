/*
 * Serializes a keyword-wake setting as an enabled byte followed by the wake words and the
 * assistant name. Each string is written as a one-byte length prefix and then its UTF-8 bytes, and
 * decode reads the same layout back.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleSGKeywordAwake(var mEnabled: Int = 0, var mWakeWords: String = "", var mAssistant: String = "") : BleWritable() {

    override val mLengthToWrite: Int get() {
        // For example, wake words "hi" and assistant "abc" give 3 + 2 + 3 = 8 bytes.
        return 3 + mWakeWords.toByteArray().size + mAssistant.toByteArray().size
    }

    override fun encode() {
        super.encode()
        writeInt8(mEnabled)
        writeInt8(mWakeWords.toByteArray().size)
        writeBytes(mWakeWords.toByteArray())
        writeInt8(mAssistant.toByteArray().size)
        writeBytes(mAssistant.toByteArray())
    }

    override fun decode() {
        super.decode()
        mEnabled = readInt8()
        val wakeWordsLength = readUInt8()
        mWakeWords = this.readString(wakeWordsLength)
        val assistantLength = readUInt8()
        mAssistant = this.readString(assistantLength)
    }

    companion object
}
