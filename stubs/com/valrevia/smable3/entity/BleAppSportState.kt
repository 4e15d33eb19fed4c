// Stands in for the JL watch SDK entity BleAppSportState (com.valrevia.smable3.entity): the state of a workout the
// phone leads (mode, state as the watch's short), sent as two bytes.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

class BleAppSportState(var mMode: Int = 0, state: Int = 0) : BleWritable() {
    var mState: Short = state.toShort()

    override val mLengthToWrite: Int
        get() = 2

    override fun encode() {
        super.encode()
        writeInt8(mMode)
        writeInt8(mState.toInt())
    }

    override fun decode() {
        super.decode()
        mMode = readUInt8()
        mState = readUInt8().toShort()
    }
}
