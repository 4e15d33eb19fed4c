/*
 * Formats a SleepSnoozeDataBean's begin and end minutes as a time range and its total length as
 * separate hour and minute fields.
 */
package com.renmeza.earphonesetup.v3ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.v3ui.bean.SleepSnoozeDataBean

class SnoozeAdapter : BaseQuickAdapter<SleepSnoozeDataBean, BaseViewHolder>(R.layout.item_snooze) {

    override fun convert(holder: BaseViewHolder, item: SleepSnoozeDataBean) {

        // Each value is split by 60 into hours and minutes, so a beginTime of 1410 shows as 23:30.
        val timeText = String.format("%02d:%02d~%02d:%02d", item.beginTime / 60, item.beginTime % 60, item.endTime / 60, item.endTime % 60)
        holder.setText(R.id.snooze_time_tv, timeText)
        // A sleepTotalTime of 95 shows 1 in the hour field and 35 in the minute field.
        holder.setText(R.id.snooze_length_h_tv, (item.sleepTotalTime / 60).toString())
        holder.setText(R.id.snooze_length_min_tv, (item.sleepTotalTime % 60).toString())
    }
}
