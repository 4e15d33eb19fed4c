/*
 * Packs two state bytes, a timestamp and a distance into a fixed 14-byte little-endian payload.
 * encode is overridden here, but decode is not.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleCPDistance(
    var mMeState: Int = 0,
    var mCPState: Int = 0,
    var mTime: Long = 0,
    var mDistance: Int = 0
) : BleWritable() {

    companion object {}

    /**
     * The size is fixed at 1 + 1 + 8 + 4 bytes, matching the four writes in encode, since no field
     * has a variable length.
     */
    override val mLengthToWrite: Int get() = 14

    /**
     * The write order is the wire layout: mMeState at offset 0, mCPState at 1, mTime at 2 to 9,
     * and mDistance at 10 to 13.
     */
    override fun encode() {
        super.encode()
        writeInt8(mMeState)
        writeInt8(mCPState)
        writeLong(mTime, ByteOrder.LITTLE_ENDIAN)
        writeInt32(mDistance, ByteOrder.LITTLE_ENDIAN)
    }

    override fun toString(): String = "BleCPDistance(mMeState=$mMeState, mCPState=$mCPState, mTime=$mTime, mDistance=$mDistance)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleCPDistance) return false

        if (mMeState != other.mMeState) return false
        if (mCPState != other.mCPState) return false
        if (mTime != other.mTime) return false
        if (mDistance != other.mDistance) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mMeState.hashCode()
        result = 31 * result + mCPState.hashCode()
        result = 31 * result + mTime.hashCode()
        result = 31 * result + mDistance.hashCode()
        return result
    }

}
