// Stands in for the JL watch SDK's cycle planner (com.valrevia.smable3.entity.MenstrualPeriod): one entry per day
// of a cycle from its start ("yyyy-MM-dd"), as "yyyyMMdd" with its type: menstruation (0) for the first days, a
// ten-day ovulation window (1) around the day 14 days before the next start, safe (2) otherwise.
package com.valrevia.smable3.entity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

data class MenstrualPeriod(var mCalendar: String = "", var mType: Int = 0) {
    companion object {
        const val TYPE_MENSTRUATION = 0
        const val TYPE_OVULATION = 1
        const val TYPE_SAFE = 2

        @JvmStatic
        fun menstrualPeriodCalculation(start: String, duration: Int, cycle: Int): List<MenstrualPeriod> {
            val day = Calendar.getInstance()
            day.time = runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(start) }.getOrNull() ?: return emptyList()
            val out = SimpleDateFormat("yyyyMMdd", Locale.US)
            val ovulation = cycle - 14
            return (0 until cycle).map { i ->
                val type = when {
                    i < duration -> TYPE_MENSTRUATION
                    i in ovulation - 5..ovulation + 4 -> TYPE_OVULATION
                    else -> TYPE_SAFE
                }
                MenstrualPeriod(out.format(day.time), type).also { day.add(Calendar.DAY_OF_MONTH, 1) }
            }
        }
    }
}
