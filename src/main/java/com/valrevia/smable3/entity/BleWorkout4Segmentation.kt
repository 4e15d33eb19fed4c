/*
 * Decodes a workout segmentation record: a 16-byte header followed by mSize entries. Each entry is
 * a duration, a distance and a value, which fill three parallel lists by index. All multi-byte
 * reads use the byte order held in a shared companion field.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable
import java.nio.ByteOrder

data class BleWorkout4Segmentation(var mStart: Int = 0,
                                   var mEnd: Int = 0,
                                   var mLength: Int = 0,
                                   var mSize: Int = 0,
                                   var mMode: Int = 0,
                                   var mReserve: Int = 0,
                                   var mDistanceList: MutableList<Int> = ArrayList(),
                                   var mDurationList: MutableList<Int> = ArrayList(),
                                   var mValueList: MutableList<Int> = ArrayList()) : BleReadable() {
    override fun decode() {
        super.decode()

        mStart = readInt32(mByteOrder)
        mEnd = readInt32(mByteOrder)
        mLength = readInt16(mByteOrder)
        mSize = readUInt8()
        mMode = readUInt8()
        mReserve = readInt32(mByteOrder)
        // The lists are cleared first, so decoding the same instance again replaces the previous
        // segments instead of appending to them.
        mDistanceList.clear()
        mDurationList.clear()
        mValueList.clear()
        // mSize comes from an unsigned byte, so there are at most 255 entries, and each entry
        // takes 12 bytes.
        for(i in 0 until mSize){
            val duration = readInt32(mByteOrder)
            mDurationList.add(duration)
            val distance = readInt32(mByteOrder)
            mDistanceList.add(distance)
            // modes 166 and 10 carry float values, kept as hundredths
            if(mMode == 166 || mMode == 10){
                val value = readFloat(mByteOrder)
                // For example, 12.345f becomes 1234, because toInt truncates toward zero.
                mValueList.add((value * 100).toInt())
            }else{
                val value = readInt32(mByteOrder)
                mValueList.add(value)
            }
        }
    }

    companion object{
        /**
         * This field is shared by every instance, so changing it affects all later decodes.
         */
        var mByteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
    }
}
