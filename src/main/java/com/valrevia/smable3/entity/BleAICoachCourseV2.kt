/*
 * Holds one AI coach course entry and converts it to and from an 8-byte record of four single-byte
 * fields followed by two little-endian 16-bit fields, with encode and decode walking the same
 * order.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

data class BleAICoachCourseV2(
    var mCourseID: Int = 0,
    var mCourseTime: Int = 0,
    var mCourseUpperBoundHR: Int = 0,
    var mCourseLowerBoundHR: Int = 0,
    var mCourseUpperBoundSpeech: Int = 0,
    var mCourseLowerBoundSpeech: Int = 0
) : BleWritable() {

    /**
     * The field order here must match decode exactly, because both walk the buffer in sequence and
     * reordering one side shifts every later field.
     */
    override fun encode() {
        super.encode()
        writeInt8(mCourseID)
        writeInt8(mCourseTime)
        writeInt8(mCourseUpperBoundHR)
        writeInt8(mCourseLowerBoundHR)
        // Little-endian, so a value of 300 goes out as byte 0x2C, then 0x01.
        writeInt16(mCourseUpperBoundSpeech, ByteOrder.LITTLE_ENDIAN)
        writeInt16(mCourseLowerBoundSpeech, ByteOrder.LITTLE_ENDIAN)
    }

    override fun decode() {
        super.decode()
        mCourseID = readInt8()
        mCourseTime = readInt8()
        mCourseUpperBoundHR = readInt8()
        mCourseLowerBoundHR = readInt8()
        mCourseUpperBoundSpeech = readInt16(ByteOrder.LITTLE_ENDIAN)
        mCourseLowerBoundSpeech = readInt16(ByteOrder.LITTLE_ENDIAN)
    }

    /**
     * This is the sum of the widths written in encode: 4×1 + 2×2 = 8.
     */
    override val mLengthToWrite: Int
        get() = 8

    override fun toString(): String {
        return "BleAICoachCourse(mCourseID=$mCourseID, mCourseTime=$mCourseTime, mCourseUpperBoundHR=$mCourseUpperBoundHR," +
                "mCourseLowerBoundHR=$mCourseLowerBoundHR,mCourseUpperBoundSpeech=$mCourseUpperBoundSpeech,mCourseLowerBoundSpeech=$mCourseLowerBoundSpeech)"
    }
}
