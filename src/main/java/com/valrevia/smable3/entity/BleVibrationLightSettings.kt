/*
 * Encodes vibration and light settings into a fixed 12-byte record for writing to the device, with
 * the fields written in declaration order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleVibrationLightSettings(
    var mVibration: Int = 0,
    var mVibrationLongAndShort: Int = 0,
    var mVibrationDurationAndCount: Int = 0,
    var mLight: Int = 0,
    var mLightType: Int = 0,
    var mLightFreq: Int = 0,
    var mLightDuration: Int = 0
) : BleWritable() {

    override fun encode() {
        super.encode()
        writeInt8(mVibration)
        writeInt8(mVibrationLongAndShort)
        // The duration and count share one 16-bit little-endian field, with the low byte first.
        writeInt16(mVibrationDurationAndCount, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mLight)
        writeInt8(mLightType)
        writeInt8(mLightFreq)
        writeInt16(mLightDuration, ByteOrder.LITTLE_ENDIAN)
        // Three zero bytes pad the 9 bytes written above (1+1+2+1+1+1+2) out to ITEM_LENGTH 12.
        writeBytes(ByteArray(3))
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    companion object {
        const val ITEM_LENGTH = 12
    }
}
