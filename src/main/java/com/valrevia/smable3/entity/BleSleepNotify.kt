/*
 * Decodes a sleep notification whose only field is a signed byte read into mState.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleSleepNotify(var mState: Int = 0) : BleReadable() {
    override fun decode() {
        super.decode()
        mState = readInt8()
    }

    companion object {
        const val ITEM_LENGTH = 4
    }
}
