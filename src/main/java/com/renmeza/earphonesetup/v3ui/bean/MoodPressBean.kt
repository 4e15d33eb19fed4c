/*
 * Stores a mood, pressure and fatigue reading as a LitePal row identified by calendar and time.
 * saveToDB inserts this object when no row has that pair; otherwise it copies only uploadStatus
 * onto the existing row. equals and hashCode also use just that pair.
 */
package com.renmeza.earphonesetup.v3ui.bean

import org.litepal.LitePal
import org.litepal.crud.LitePalSupport

data class MoodPressBean(
    val calendar: String? = null,
    val time :Int?, //时间
    val moodValue: Int,
    val pressureValue: Int,
    val fatigueValue: Int,
    val moodDes: String,//描述
    val pressureDes: String,//描述
    val fatigueDes: String,//描述
    val testResultStatus: Int //测量状况
): LitePalSupport() {
    var uploadStatus: Int = 0
    // 已存在同一日期和时间的记录时只更新上传状态
    fun saveToDB(){
        // A null time becomes the text "null" through toString, so the query compares time against
        // that string.
        val res = LitePal.where("calendar = ? and time = ?", calendar,time.toString()).findFirst(MoodPressBean::class.java)
        if (res == null) {
            super.save()
        } else {
            res.uploadStatus = uploadStatus
            res.save()
        }
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MoodPressBean

        if (calendar != other.calendar) return false
        if (time != other.time) return false
        return true
    }

    override fun hashCode(): Int {
        var result = calendar?.hashCode() ?: 0
        result = 31 * result + (time ?: 0)
        return result
    }
}
