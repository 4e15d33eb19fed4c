/*
 * Binds each BloodPressureDataBean into an item_blood_pressure_test row with the systolic and
 * diastolic values, a high, low or normal label, and a time string. The label comes from fixed
 * thresholds checked in order, so a reading that is high in one value and low in the other counts
 * as high. The time string joins an hours:minutes part with a month-and-day part. The order of the
 * two parts depends on the device language, and the month and day are captured when the adapter is
 * constructed.
 */
package com.renmeza.earphonesetup.v3ui.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.v3ui.bean.BloodPressureDataBean
import com.renmeza.utils.StringUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * des:血压
 */
class BloodPressureTestAdapter :
        BaseQuickAdapter<BloodPressureDataBean, BaseViewHolder>(R.layout.item_blood_pressure_test) {
    private var calendar: Calendar = Calendar.getInstance()
    private var month: String
    private var day: Int

    /**
     * The month abbreviation and day of month come from the calendar at construction time and stay
     * the same for every row bound later.
     */
    init {
        val monthFormat = SimpleDateFormat("MMM", Locale.getDefault())
        month = monthFormat.format(calendar.time)
        day = calendar.get(Calendar.DAY_OF_MONTH)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: BloodPressureDataBean) {
        val hightValue = item.hightBloodPressure
        val lowValue = item.lowBloodPressure
        holder.setText(R.id.ox_test_sys, item.hightBloodPressure.toString())
        holder.setText(R.id.ox_test_dias, item.lowBloodPressure.toString())
        var pressureState: String
        // The high check runs first, so 150/55 is labelled high even though its diastolic value is
        // below 60.
        if (hightValue >= 140 || lowValue >= 90) {
            pressureState = context.resources.getString(R.string.high_blood_pressure)
        } else if (hightValue < 90 || lowValue < 60) {
            pressureState = context.resources.getString(R.string.low_blood_pressure)
        } else {
            pressureState = context.resources.getString(R.string.normal)
        }
        holder.setText(R.id.ox_state, pressureState)
        // bloodPressureTime is split as a minute count: 545 gives hours 9 and minutes 5.
        val hours = item.bloodPressureTime / 60
        val minutes = item.bloodPressureTime % 60

        val language = Locale.getDefault().language
        var time: String
        // For zh, ja and ko, month then day comes first with no space between them, followed by
        // the time. Other languages put the time first, then the day number joined directly to the
        // month name.
        if (language.contains("zh") || language.contains("ja") || language.contains("ko")) {
            val date= month + day
            val time1 = StringUtils.decimalTwoFormat(hours) + ":" + StringUtils.decimalTwoFormat(minutes)
            time = "$date $time1"
        } else {
            val date = day.toString() + month
            val time1 = StringUtils.decimalTwoFormat(hours) + ":" + StringUtils.decimalTwoFormat(minutes)
            time = "$time1 $date"
        }

        holder.setText(R.id.ox_test_time, time)
    }

}
