/*
 * Describes one day's course plan for the AI coach as summary values plus a list of course
 * entries, so two plans are equal only when their course lists match entry by entry.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleAICoachDayPlanCourseV2(
    var mCourseCode: Int = -1,
    var mCourseContentNumber: Int = 0,     // 当前课程体系内容个数 n
    var mCourseTime: Int = 0,
    var mCourseCalorie: Int = 0,
    var mRepeatNumber: Int = 0,
    var mCoursesContent: List<BleAICoachCourseV2> = mutableListOf()
) : BleWritable() {

    /**
     * Compares all six constructor properties, and mCoursesContent uses list equality, which
     * checks each BleAICoachCourseV2 with its data class equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleAICoachDayPlanCourseV2) return false

        if (mCourseCode != other.mCourseCode) return false
        if (mCourseContentNumber != other.mCourseContentNumber) return false
        if (mCourseTime != other.mCourseTime) return false
        if (mCourseCalorie != other.mCourseCalorie) return false
        if (mRepeatNumber != other.mRepeatNumber) return false
        if (mCoursesContent != other.mCoursesContent) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same six properties as equals using the usual 31 multiplier, so equal plans
        // get equal hash codes, and a change to either method must be mirrored in the other.
        var result = mCourseCode.hashCode()
        result = 31 * result + mCourseContentNumber.hashCode()
        result = 31 * result + mCourseTime.hashCode()
        result = 31 * result + mCourseCalorie.hashCode()
        result = 31 * result + mRepeatNumber.hashCode()
        result = 31 * result + mCoursesContent.hashCode()
        return result
    }
    override fun toString(): String {
        return "BleAICoachDayPlanCourseV2(mCourseCode=$mCourseCode, mCourseContentNumber=$mCourseContentNumber, mCourseTime=$mCourseTime, " +
                "mCourseCalorie=$mCourseCalorie, mRepeatNumber=$mRepeatNumber, mCoursesContent=$mCoursesContent)"
    }
}
