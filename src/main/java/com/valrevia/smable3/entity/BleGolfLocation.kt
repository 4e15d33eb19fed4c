/*
 * Builds a fixed 8-byte golf location message. It holds a type code, a map index and three 16-bit
 * distances for the front, center and back. The class only encodes.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

class BleGolfLocation : BleWritable() {
    companion object {
        const val ITEM_HEADER_LENGTH = 8
    }

    var mMapIndex = 0

    var mType = 0//front\center\back：1 2 3
    var mFront = 0
    var mCenter = 0
    var mBack = 0

    override val mLengthToWrite: Int get() {
        // 1 byte for type, 1 for map index, then 2 bytes each for front, center and back makes 8.
        return ITEM_HEADER_LENGTH
    }

    override fun encode() {
        super.encode()
        // Type goes before map index here, which is the reverse of the order of the first fields
        // in BleGolfImage.
        writeInt8(mType)
        writeInt8(mMapIndex)
        writeInt16(mFront)
        writeInt16(mCenter)
        writeInt16(mBack)
    }

    override fun toString(): String {
        return "BleGolfLocation(,mMapIndex=$mMapIndex, mType=$mType" +
                "mFront=$mFront" + " mCenter=$mCenter" + "mBack=$mBack)"
    }
}
