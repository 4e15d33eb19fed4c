/*
 * Shows a date-only picker popup limited to the span from the first day of the month three months
 * back through now, opening on the given calendar's date or on today. While the wheels move, the
 * popup's own text view shows the formatted date. On confirm, the chosen date goes to the callback
 * as a Calendar. formatYearMonthDay logs a calendar's year, 1-based month and day, then formats
 * them with TimeUtils.
 */
package com.renmeza.earphonesetup.v3ui.utils

import android.content.Context
import android.util.Log
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopupext.listener.TimePickerListener
import com.lxj.xpopupext.popup.TimePickerPopup
import com.renmeza.earphonesetup.v3ui.listener.TimePickerCallBack
import com.renmeza.earphonesetup.v3ui.view.CustomTimePicker
import com.renmeza.utils.TimeUtils
import java.util.Calendar
import java.util.Date

object TimePickerUtil {

    fun showPhyTimePicker(
        context: Context,
        selectedCal: Calendar?,
        timePickerCallBack: TimePickerCallBack?
    ) {
        // 设置范围
        val st = Calendar.getInstance()
        // 减去3个月，从当月1号开始
        st[Calendar.MONTH] = st[Calendar.MONTH] - 3
        // Both fields are set before any read, and Calendar is lenient by default, so in January
        // (month 0) the -3 rolls back to 1 October of the previous year.
        st[Calendar.DAY_OF_MONTH] = 1

        val default = Calendar.getInstance()
        // Only year, month and day are copied, so the default keeps the current time of day; with
        // a null selectedCal it stays today.
        selectedCal?.apply {
            default[Calendar.YEAR] = get(Calendar.YEAR)
            default[Calendar.MONTH] = get(Calendar.MONTH)
            default[Calendar.DAY_OF_MONTH] = get(Calendar.DAY_OF_MONTH)
        }
        // The upper bound is the current moment, so future dates cannot be picked.
        val et = Calendar.getInstance()
        val tag = formatYearMonthDay(default)
        val customTimePicker: TimePickerPopup =
            CustomTimePicker(context,false, tag)
                .setDefaultDate(default)
                .setDateRange(st, et)
                .setShowLabel(false)
        customTimePicker.setTimePickerListener(object :TimePickerListener{
            // Any exception from the cast or the text update is swallowed, so scrolling goes on
            // even if the header can't be refreshed.
            override fun onTimeChanged(date: Date?) {
                val cal = Calendar.getInstance()
                cal.time = date
                try {
                    val time = formatYearMonthDay(cal)
                    (customTimePicker as CustomTimePicker).mTimeTv.text = time
                }catch (e:Exception){

                }
            }

            // The Date becomes a fresh Calendar at that instant; a null callback means nothing is
            // reported.
            override fun onTimeConfirm(date: Date?, v: View?) {
                val cal = Calendar.getInstance()
                cal.time = date

                timePickerCallBack?.onTimeConfirm(cal)
            }

        })


        // The listener is attached before show, so the first wheel change already updates the
        // header.
        XPopup.Builder(context)
            .borderRadius(42f)
            .asCustom(customTimePicker as BasePopupView?)
            .show()
    }

    fun formatYearMonthDay(calendar: Calendar):String {
        val year = calendar[Calendar.YEAR]
        // Calendar.MONTH is zero-based: March reads as 2 and is passed on as 3.
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        Log.i("测试", "formatYearMonthDay---year:"+year+",month:"+month+",day:"+day)
        return TimeUtils.formatYearMonthDay(year,month,day)
    }

}
