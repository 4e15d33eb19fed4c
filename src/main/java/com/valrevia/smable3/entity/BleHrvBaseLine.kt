/*
 * Decodes a two-byte HRV baseline reply into a mutable data class: first an unsigned byte for the
 * minimum, then one for the maximum.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleHrvBaseLine(var mMinimumBaseline: Int = 0, var mMaximumBaseline: Int = 0) : BleReadable() {

    companion object {
        internal const val ITEM_LENGTH = 2
    }

    override fun decode() {
        super.decode()
        mMinimumBaseline = readUInt8()
        mMaximumBaseline = readUInt8()
    }
}
