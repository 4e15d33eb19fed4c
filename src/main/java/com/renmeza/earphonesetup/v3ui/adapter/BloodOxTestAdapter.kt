/*
 * Binds each OxygenDataBean into an item_blood_ox_test row, showing the oxygen value, a drop icon
 * for low readings, and an hours:minutes label. The label is built from item.time, with each part
 * formatted by StringUtils.decimalTwoFormat. The month name and day of month are read once, when
 * the adapter is constructed, and kept in fields.
 */
package com.renmeza.earphonesetup.v3ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.v3ui.bean.OxygenDataBean
import com.renmeza.utils.StringUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class BloodOxTestAdapter :
    BaseQuickAdapter<OxygenDataBean, BaseViewHolder>(R.layout.item_blood_ox_test) {
    private var calendar: Calendar = Calendar.getInstance()
    private var month: String
    private var day: Int

    /**
     * The month abbreviation and day are taken from the calendar as it stood at construction time,
     * so they do not change while this adapter lives, even after midnight.
     */
    init {
        val monthFormat = SimpleDateFormat("MMM", Locale.getDefault())
        month = monthFormat.format(calendar.time)
        day = calendar.get(Calendar.DAY_OF_MONTH)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: OxygenDataBean) {
        val value = item.oxygenValue
        holder.setText(R.id.ox_test_dias, item.oxygenValue.toString())
        // A value of 90 or more hides the drop icon, so 90 hides it and 89 shows it.
        holder.getView<ImageView>(R.id.image_drop).visibility =
            if (value >= 90) View.INVISIBLE else View.VISIBLE
        // item.time is split as a minute count, so 605 gives hours 10 and minutes 5.
        val hours = item.time / 60
        val minutes = item.time % 60
        val language = Locale.getDefault().language
        val date: String
        if (language.contains("zh") || language.contains("ja") || language.contains("ko")) {
            date = month + day
        } else {
            date = day.toString() + month
        }
        val time = StringUtils.decimalTwoFormat(hours) + ":" + StringUtils.decimalTwoFormat(minutes)
        holder.setText(R.id.ox_test_time, time)
    }

}
