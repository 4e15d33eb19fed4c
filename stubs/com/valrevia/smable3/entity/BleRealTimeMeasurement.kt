// Stands in for the JL watch SDK entity BleRealTimeMeasurement (com.valrevia.smable3.entity): which live measurement
// (heart rate, SpO2, blood pressure, stress) the app starts or stops, and the watch's state of it.
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

class BleRealTimeMeasurement(
    var mHRSwitch: Int = 0,
    var mBOSwitch: Int = 0,
    var mBPSwitch: Int = 0,
    var mStressSwitch: Int = 0,
    state: Int = 0
) : BleWritable() {
    var mState: Short = state.toShort()

    override val mLengthToWrite: Int
        get() = 5

    override fun encode() {
        super.encode()
        writeInt8(mHRSwitch)
        writeInt8(mBOSwitch)
        writeInt8(mBPSwitch)
        writeInt8(mStressSwitch)
        writeInt8(mState.toInt())
    }

    override fun decode() {
        super.decode()
        mHRSwitch = readUInt8()
        mBOSwitch = readUInt8()
        mBPSwitch = readUInt8()
        mStressSwitch = readUInt8()
        mState = readUInt8().toShort()
    }
}
