/*
 * Writes and reads a UUID and a key, each as a one-byte length followed by that many UTF-8 bytes.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleOptionalMapAuthInfo (
    var mUuid: String = "",
    var mKey: String = "",
) : BleWritable() {

    /**
     * Bytes and lengths are taken once at construction, and encode writes these.
     */
    private var mUuidBytes = mUuid.toByteArray()
    private var mUuidLength = mUuidBytes.size
    private var mKeyBytes = mKey.toByteArray()
    private var mKeyLength = mKeyBytes.size

    /**
     * Example: "ab" and "xyz" give 2 + 1 + 1 + 3 = 7.
     */
    override val mLengthToWrite: Int
        get() = mUuidLength + 1 + 1 + mKeyLength

    override fun encode() {
        super.encode()
        writeInt8(mUuidLength)
        writeBytes(mUuidBytes)
        writeInt8(mKeyLength)
        writeBytes(mKeyBytes)
    }

    override fun decode() {
        super.decode()
        mUuidLength = readUInt8()
        mUuid = readString(mUuidLength, Charsets.UTF_8)

        mKeyLength = readUInt8()
        // A zero length means no key bytes, and mKey keeps its earlier value.
        if (mKeyLength > 0) {
            mKey = readString(mKeyLength, Charsets.UTF_8)
        }
    }

    override fun toString(): String {
        return "BleGoMoreSettings(mUuidLength=$mUuidLength, mUuid=$mUuid, mKeyLength=$mKeyLength, mKey=$mKey)"
    }
}
