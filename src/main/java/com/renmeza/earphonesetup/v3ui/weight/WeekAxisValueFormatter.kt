package com.renmeza.earphonesetup.v3ui.weight

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Labels of a weekly bar chart: slot i shows the short weekday name of calendarList[i]; slots outside the list have
 * no label.
 */
class WeekAxisValueFormatter(private val calendarList: List<Calendar>) : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        val index = value.toInt()
        if (value < 0 || index >= calendarList.size) return ""
        return SimpleDateFormat("EEE", Locale.getDefault()).format(calendarList[index].time)
    }
}
