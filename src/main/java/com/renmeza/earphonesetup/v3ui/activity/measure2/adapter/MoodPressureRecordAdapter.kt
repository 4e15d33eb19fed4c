/*
 * Fills each measurement-record row with either a mood reading or a stress reading, chosen once by
 * the adapter's type. Type 0 shows a mood word, and type 1 shows the stress number with a coloured
 * level label. Unit and icon are hidden in both modes, and the record's minute count becomes a
 * time label.
 */
package com.renmeza.earphonesetup.v3ui.activity.measure2.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.v3ui.bean.MoodPressBean
import com.renmeza.utils.StringUtils

class MoodPressureRecordAdapter(data: MutableList<MoodPressBean>, private val type: Int) :
    BaseQuickAdapter<MoodPressBean, BaseViewHolder>(R.layout.item_measure_record, data) {
    override fun convert(holder: BaseViewHolder, item: MoodPressBean) {
        // GONE removes the unit and icon from the layout, since neither applies to mood or stress
        // values.
        holder.getView<TextView>(R.id.tv_unit).visibility = View.GONE
        holder.getView<ImageView>(R.id.image_drop).visibility = View.GONE
        when (type) {
            0 -> {
                // A moodValue other than 0, 1 or 2 sets no text, so the row keeps whatever
                // tv_test_dias held before.
                when (item.moodValue) {

                    0 -> holder.setText(R.id.tv_test_dias, context.getString(R.string.txt_negative))
                    1 -> holder.setText(R.id.tv_test_dias, context.getString(R.string.txt_calm))
                    2 -> holder.setText(R.id.tv_test_dias, context.getString(R.string.txt_pleasure))
                }
            }
            1 -> {
                holder.setText(R.id.tv_test_dias, item.pressureValue.toString())
                holder.getView<TextView>(R.id.tv_state).visibility = View.VISIBLE
                // The ranges are inclusive: 29 is relaxed, 30 is mild and 80 is severe. A value of
                // 0 or above 100 matches no branch and leaves tv_state's text and colour
                // unchanged.
                when (item.pressureValue) {
                    in 1..29 -> {
                        holder.setText(
                            R.id.tv_state,
                            context.getString(R.string.txt_relaxed)
                        )
                        holder.setTextColor(R.id.tv_state, Color.parseColor("#29C2FE"))
                    }
                    in 30..59 -> {
                        holder.setText(R.id.tv_state, context.getString(R.string.txt_mild))
                        holder.setTextColor(R.id.tv_state, Color.parseColor("#23CF43"))
                    }
                    in 60..79 -> {
                        holder.setText(R.id.tv_state, context.getString(R.string.txt_medium))
                        holder.setTextColor(R.id.tv_state, Color.parseColor("#FED466"))
                    }
                    in 80..100 -> {
                        holder.setText(R.id.tv_state, context.getString(R.string.txt_severe))
                        holder.setTextColor(R.id.tv_state, Color.parseColor("#FA7934"))
                    }
                }
            }
        }

        // time is nullable here, and the !! calls below throw NullPointerException if a record has
        // no time.
        val hour = item.time?.div(60)
        val min = item.time?.rem(60)
        val time = "${StringUtils.decimalTwoFormat(hour!!)}" +
                ":${StringUtils.decimalTwoFormat(min!!)}"
        holder.setText(
            R.id.tv_test_time, time

        )
    }


}
