/*
 * Writes and reads a recording command as two single bytes, state then type, in the same order
 * both ways.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleRecordControl(var mState: Int = 0, var mType: Int = 0) : BleWritable() {
    override fun encode() {
        super.encode()
        writeInt8(mState)
        writeInt8(mType)
    }

    override fun decode() {
        super.decode()
        mState = readInt8()
        mType = readInt8()
    }

    override val mLengthToWrite: Int get() {
        return 8
    }

    companion object {
        const val ITEM_LENGTH = 8

        /**
         * These are the values for mState.
         */
        const val STATE_STOP = 0
        const val STATE_START = 1
        const val STATE_GOING = 2

        /**
         * These are the values for mType, which select audio or video recording.
         */
        const val TYPE_AUDIO = 0
        const val TYPE_VIDEO = 1
    }
}
