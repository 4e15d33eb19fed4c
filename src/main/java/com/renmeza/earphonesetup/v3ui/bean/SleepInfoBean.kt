/*
 * Sleep segment row stored through LitePal, with start, end, colour index and timestamp held as
 * mutable properties outside the data-class constructor.
 */
package com.renmeza.earphonesetup.v3ui.bean

import org.litepal.crud.LitePalSupport

data class SleepInfoBean(
    var dataSetIndex: Int
) : LitePalSupport(){
    var startTime:Int=0
    var endTime:Int=0
    var colorIndex:Int=0
    // Falls back to the span between start and end when no explicit value is set
    var useTime:Int=0
        get() = if(field<=0) {
            // With startTime 100, endTime 160 and a stored value of 0, the getter returns 60.
            endTime-startTime
        }else{
            field
        }
    var timeStamp:Int=0

    override fun toString(): String =
        "SleepInfoBean(dataSetIndex=$dataSetIndex, startTime=$startTime, endTime=$endTime, colorIndex=$colorIndex)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass makes an instance of a subclass unequal to a base instance.
        if (javaClass != other?.javaClass) return false

        other as SleepInfoBean

        // Equality checks only startTime, endTime and colorIndex; dataSetIndex, useTime and
        // timeStamp are ignored.
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (colorIndex != other.colorIndex) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash folds dataSetIndex, startTime, endTime and colorIndex with the multiplier 31.
        var result = dataSetIndex
        result = 31 * result + startTime
        result = 31 * result + endTime
        result = 31 * result + colorIndex
        return result
    }

}
