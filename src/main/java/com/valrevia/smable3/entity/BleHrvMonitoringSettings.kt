/*
 * Converts HRV monitoring settings to and from bytes; encode and decode use the same layout, with
 * the time range first and the interval byte last.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleHrvMonitoringSettings(
    var mBleTimeRange: BleTimeRange = BleTimeRange(),
    var mInterval: Int = 60
) : BleWritable() {

    companion object {
        /**
         * mLengthToWrite reports this size, so it grows with BleTimeRange.ITEM_LENGTH.
         */
        internal const val ITEM_LENGTH = BleTimeRange.ITEM_LENGTH + 1 // interval: UINT8
    }

    override val mLengthToWrite: Int get() = ITEM_LENGTH

    override fun encode() {
        super.encode()
        writeObject(mBleTimeRange)
        // An interval of zero or below is sent as 1; decode keeps whatever byte it reads.
        writeInt8(mInterval.coerceAtLeast(1))
    }

    override fun decode() {
        super.decode()
        mBleTimeRange = readObject(BleTimeRange.ITEM_LENGTH)
        mInterval = readUInt8()
    }
}
