/*
 * Decodes one physical-power record by reading a 32-bit time and then an unsigned 8-bit value.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BlePhysicalPower(var mTime: Int = 0, var mValue: Int = 0) : BleReadable() {
    override fun decode() {
        super.decode()
        mTime = readInt32()
        mValue = readUInt8()
    }

    companion object {
        const val ITEM_LENGTH = 6
    }
}
