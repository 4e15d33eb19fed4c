package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleRespiratoryRate(var mTime: Int = 0, var mValue: Int = 0) : BleReadable() {

    override fun decode() {
        super.decode()
        mTime = readInt32()
        mValue = readUInt8()
        // Reads and discards the next byte after the value.
        readBytes(1)
    }

    companion object {
        const val ITEM_LENGTH = 6
    }
}
