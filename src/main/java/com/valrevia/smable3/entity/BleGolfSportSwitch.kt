/*
 * Encodes a golf sport switch value as a 4-byte BLE payload; it only writes and has no decode.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

class BleGolfSportSwitch : BleWritable() {
    var mSportSwitch = 0

    override fun encode() {
        super.encode()
        writeInt8(mSportSwitch)
        // Three zero padding bytes bring the single switch byte up to ITEM_HEADER_LENGTH of 4.
        writeInt8(0x00)
        writeInt8(0x00)
        writeInt8(0x00)
    }


    override fun toString(): String {
        return "BleGolfSportSwitch(mSportSwitch=$mSportSwitch)"
    }

    override val mLengthToWrite: Int
        get() = ITEM_HEADER_LENGTH

    companion object {
        const val ITEM_HEADER_LENGTH = 4
    }
}
