// Stands in for the JL watch SDK entity BleTime (com.valrevia.smable3.entity): a local date-time in six bytes
// (year - 2000, month, day, hour, minute, second).
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.util.Calendar

data class BleTime(
    var mYear: Int = 2000,
    var mMonth: Int = 1,
    var mDay: Int = 1,
    var mHour: Int = 0,
    var mMinute: Int = 0,
    var mSecond: Int = 0
) : BleWritable() {
    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun encode() {
        super.encode()
        writeInt8(mYear - 2000)
        writeInt8(mMonth)
        writeInt8(mDay)
        writeInt8(mHour)
        writeInt8(mMinute)
        writeInt8(mSecond)
    }

    override fun decode() {
        super.decode()
        mYear = readUInt8() + 2000
        mMonth = readUInt8()
        mDay = readUInt8()
        mHour = readUInt8()
        mMinute = readUInt8()
        mSecond = readUInt8()
    }

    companion object {
        const val ITEM_LENGTH = 6

        fun ofLocal(timeInMillis: Long): BleTime {
            val c = Calendar.getInstance().apply { this.timeInMillis = timeInMillis }
            return BleTime(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND))
        }

        fun local(): BleTime = ofLocal(System.currentTimeMillis())

        fun timeInMillis(time: BleTime): Long = Calendar.getInstance().apply {
            clear()
            set(time.mYear, time.mMonth - 1, time.mDay, time.mHour, time.mMinute, time.mSecond)
        }.timeInMillis
    }
}
