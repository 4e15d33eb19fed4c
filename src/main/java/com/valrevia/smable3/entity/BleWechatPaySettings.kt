/*
 * Holds a payment settings record: a version byte, an activation byte and a 6-byte address. Encode
 * and decode handle these in the same order, and equals and hashCode compare the address by
 * content.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleWechatPaySettings(var mWechatPayVersion: Int = 0,
                                var isActivate: Int = 0,
                                var mAddress: ByteArray = ByteArray(ADDRESS_LENGTH) {0}) : BleWritable() {
    override fun encode() {
        super.encode()

        writeInt8(mWechatPayVersion)
        writeInt8(isActivate)
        // Encode writes the address in reverse, so bytes 01 02 03 04 05 06 go out as 06 05 04 03
        // 02 01.
        val address = mAddress.reversedArray()
        writeBytes(address)
    }

    override fun decode() {
        super.decode()

        // readUInt8 yields 0..255, so a byte above 127 is not read back as negative.
        mWechatPayVersion = readUInt8()
        isActivate = readUInt8()
        // Decode reads exactly ADDRESS_LENGTH bytes after the two single-byte fields and stores
        // them as read.
        mAddress = readBytes(ADDRESS_LENGTH)
    }

    // This is overridden because the generated data-class equality would compare the ByteArray by
    // reference; contentEquals compares the bytes instead.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleWechatPaySettings) return false

        if (mWechatPayVersion != other.mWechatPayVersion) return false
        if (isActivate != other.isActivate) return false
        if (!mAddress.contentEquals(other.mAddress)) return false

        return true
    }

    override val mLengthToWrite get() = ITEM_LENGTH

    // This matches equals by using contentHashCode, so settings that compare equal also hash
    // equal.
    override fun hashCode(): Int {
        var result = mWechatPayVersion
        result = 31 * result + isActivate
        result = 31 * result + mAddress.contentHashCode()
        return result
    }

    companion object {
        const val ADDRESS_LENGTH = 6
        const val ITEM_LENGTH = 10
    }
}
