/*
 * Sends or receives a single SGTestType as one unsigned byte, defaulting to ENTER.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleSGTest(var mType: SGTestType = SGTestType.ENTER) : BleWritable() {

    override val mLengthToWrite: Int
        get() = 4

    override fun encode() {
        super.encode()
        // Only the enum's numeric type code is written.
        writeInt8(mType.type)
    }

    override fun decode() {
        super.decode()
        mType = SGTestType.of(readUInt8())
    }

}
