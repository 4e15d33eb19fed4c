/*
 * Converts a fixed 8-byte golf score record to and from fields for BLE transfer. decode reads five
 * single-byte values, a two-byte total par and one skipped byte, and encode writes them back in
 * the same order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

class BleGolfScore : BleWritable() {
    var mTime = 0
    var mMapId = 0
    var mTotalNumberOfSwings = 0
    var mNumberOfPutts = 0
    var mIsToEnterTheLane = 0
    var mGreensweepingRate = 0
    var mTotalPar = 0

    /**
     * Reads happen in the same order that encode writes; moving one read shifts every value after
     * it.
     */
    override fun decode() {
        super.decode()
        mMapId = readUInt8()
        mTotalNumberOfSwings = readUInt8()
        mNumberOfPutts = readUInt8()
        mIsToEnterTheLane = readUInt8()
        mGreensweepingRate = readUInt8()
        // Total par is the only two-byte field, so the record is 5 + 2 + 1 = 8 bytes.
        mTotalPar = readUInt16()
        // reserved byte
        readInt8()
    }

    override fun encode() {
        super.encode()
        writeInt8(mMapId)
        writeInt8(mTotalNumberOfSwings)
        writeInt8(mNumberOfPutts)
        writeInt8(mIsToEnterTheLane)
        writeInt8(mGreensweepingRate)
        writeInt16(mTotalPar)
        // reserved byte
        writeInt8(0)
    }

    override fun toString(): String {
        return "BleGolfScore(mMapId=$mMapId, mTotalNumberOfSwings=$mTotalNumberOfSwings,mNumberOfPutts=$mNumberOfPutts " +
                "mIsToEnterTheLane=$mIsToEnterTheLane " +
                "mGreensweepingRate=$mGreensweepingRate " +
                "mTotalPar=$mTotalPar " +
                " )"
    }

    /**
     * The length reported here must match the 8 bytes that encode writes.
     */
    override val mLengthToWrite: Int
        get() = ITEM_HEADER_LENGTH

    companion object {
        const val ITEM_HEADER_LENGTH = 8
    }

}
