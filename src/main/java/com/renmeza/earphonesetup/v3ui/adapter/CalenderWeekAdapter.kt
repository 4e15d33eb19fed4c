/*
 * Shows each week, given as a list of Calendar days, as one cell. The row at defPosition shows a
 * first-to-last date range in bold, and the other rows show a week-of-year label from
 * R.string.week_which. Only the first and last elements of each list are read, so the list order
 * sets which days the range shows. setPosition moves the selection and rebinds every row.
 */
package com.renmeza.earphonesetup.v3ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.utils.DimenUtil
import com.renmeza.utils.TimeUtils
import java.util.Calendar
import java.util.Locale

class CalenderWeekAdapter :
        BaseQuickAdapter<List<Calendar>, BaseViewHolder>(R.layout.item_calender_week) {

    private var defPosition = -1
    override fun convert(holder: BaseViewHolder, item: List<Calendar>) {
        val calender_tv = holder.getView<TextView>(R.id.calender_tv)
        // Only the selected row builds the longer range text; the rest show a short week label.
        if (defPosition == holder.adapterPosition) {
            // This reads the first and last elements, so each week list must be non-empty or this
            // line throws. A one-day list gives the same day on both sides of the range.
            val firstDay = item.get(0).get(Calendar.DAY_OF_MONTH).toString()
            val firstMonth = TimeUtils.getMonth(item.get(0))
            val lastDay = item.get(item.size - 1).get(Calendar.DAY_OF_MONTH).toString()
            val lastMonth = TimeUtils.getMonth(item.get(item.size - 1))
            var date: String
            val language = Locale.getDefault().language
            // For zh, ja and ko, the month comes before the day with no space between them. Other
            // languages write the day, a space, then the month, and both forms join the two ends
            // with " - ".
            if (language.contains("zh") || language.contains("ja") || language.contains("ko")) {
                date = String.format(
                    "%s%s - %s%s",
                    firstMonth,
                    firstDay,
                    lastMonth,
                    lastDay
                )
            } else {
                date = String.format(
                    "%s %s - %s %s",
                    firstDay,
                    firstMonth,
                    lastDay,
                    lastMonth
                )
            }
            calender_tv.text = date
            calender_tv.setTextColor(context.getColor(R.color.color_3E3E3E))
            calender_tv.background = context.getDrawable(R.drawable.shape_eceff5_12)
            calender_tv.textSize = 12f
            val paint = calender_tv.paint
            paint.isFakeBoldText = true
        } else {
            // The week number comes from the first day of the list, so a week that spans two years
            // takes the number its first day belongs to.
            calender_tv.text = context.getString(
                R.string.week_which,
                TimeUtils.getWeekNumberOfYear(item.get(0))
            )
            calender_tv.setTextColor(context.getColor(R.color.color_999999))
            calender_tv.setBackgroundColor(context.getColor(R.color.white))
            calender_tv.textSize = 14f
            val paint = calender_tv.paint
            paint.isFakeBoldText = false
        }
        // The horizontal padding here is 10dp, compared with the 15dp used by the year, daily and
        // month calendar adapters.
        calender_tv.setPadding(
            DimenUtil.dp2px(context, 10f),
            0,
            DimenUtil.dp2px(context, 10f),
            0
        )
    }

    fun setPosition(position: Int) {
        defPosition = position
        notifyDataSetChanged()
    }
}
