/*
 * Labels a chart axis with the short month name of the Calendar at the index given by each value,
 * in the default locale.
 */
package com.renmeza.earphonesetup.v3ui.weight

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class MonthAxisValueFormatter(private val calendarList: List<Calendar>) : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        val simpleDateFormat = SimpleDateFormat("MMM", Locale.getDefault())
        // The value 2.7 truncates to index 2, so a March calendar shows "Mar" in English. A value
        // outside the list's range throws IndexOutOfBoundsException.
        return simpleDateFormat.format(calendarList[value.toInt()].time)
    }
}
