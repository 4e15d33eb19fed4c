/*
 * Labels a chart axis whose values are minutes with whole hours, and leaves the two bound values
 * unlabeled.
 */
package com.renmeza.earphonesetup.v3ui.weight

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter

class DayAxisValueFormatter(private val min: Float, private val max: Float) : IAxisValueFormatter {
    override fun getFormattedValue(value: Float, axis: AxisBase): String {
        // no label at the axis bounds
        if (value == min || value == max) return ""

        // Truncates toward zero: 150 minutes gives 2.5, which becomes "2", and 59 gives "0".
        val hour = (value / 60).toInt()
        return hour.toString()
    }
}
