package com.renmeza.earphonesetup.v3ui.bean

import com.yc.pedometer.info.BreatheInfo
import org.litepal.LitePal
import org.litepal.crud.LitePalSupport

data class BreatheBean(
    val calendar: String? = null,
    val time: Int,
    /**测试结果 breatheValue */
    val breatheValue: Int,
    /**测试结果状态 */
    val breatheValueStatus: Int,
    /**测试记录状态节点 */
    val testResultStatus: Int
) : LitePalSupport() {

    /**上传状态 */
    var uploadStatus: Int = 0

    // Updates the stored upload status if a record with the same calendar and time exists, otherwise saves this one
    fun saveToDB() {
        // A record is matched on calendar plus time, and time is passed as a string argument to
        // the query.
        val deviceScanInfo = LitePal.where("calendar = ? and time = ?", calendar,time.toString()).findFirst(BreatheBean::class.java)
        if (deviceScanInfo == null) {
            super.save()
        } else {
            // Only uploadStatus is copied onto an existing row. The stored record's other values
            // stay as first saved.
            deviceScanInfo.uploadStatus = uploadStatus
            deviceScanInfo.save()
        }
    }

    companion object {
        fun createBreathBean(breatheInfo: BreatheInfo): BreatheBean {
            // Beans built from BreatheInfo always start with testResultStatus 0 and uploadStatus
            // 0.
            return BreatheBean(breatheInfo.calendar, breatheInfo.time, breatheInfo.breatheValue, breatheInfo.breatheValueStatus, 0)
        }
    }
}
