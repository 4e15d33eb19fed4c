/*
 * Binds ClockListBean entries into item_clock rows through the project's BaseRecyclerViewAdapter,
 * showing the time text, the week-period text and an on/off switch. The switch state and the text
 * colors follow bean.isSelected. Delete taps are forwarded to an OnDeleteListener, which must be
 * registered through setDeleteListener before any delete button is tapped.
 */
package com.renmeza.earphonesetup.v3ui.adapter

import android.content.Context
import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.adapter.BaseRecyclerViewAdapter
import com.renmeza.earphonesetup.adapter.RecyclerViewHolder
import com.renmeza.earphonesetup.v3ui.bean.ClockListBean

class ClockSettingAdapter constructor(context: Context, data: List<ClockListBean>) :
    BaseRecyclerViewAdapter<ClockListBean>(context, data, R.layout.item_clock) {

    /**
     * This is lateinit, so a delete tap before setDeleteListener has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnDeleteListener
    override fun onBindData(
        holder: RecyclerViewHolder,
        bean: ClockListBean,
        position: Int
    ) {
        val delete_button = holder.getView(R.id.delete_button) as TextView
        delete_button.tag = holder.layoutPosition
        // The listener is attached once per view and reused when the holder is recycled. It reads
        // holder.layoutPosition at click time, so it reports the row's current position rather
        // than the position at bind time.
        if (!delete_button.hasOnClickListeners()) {
            delete_button.setOnClickListener { v ->
                listener.onDelete(
                    v,
                    holder.layoutPosition
                )
            }
        }

        val time = holder.getView(R.id.time) as TextView
        time.text = bean.time
        val week_period = holder.getView(R.id.week_period) as TextView
        week_period.text = bean.week
        val open_switch = holder.getView(R.id.open_switch) as Switch
        // The switch and both text colors are set in each branch, so a recycled row never shows
        // the previous bean's state.
        if (bean.isSelected) {
            open_switch.isChecked = true
            time.setTextColor(mContext.getColor(R.color.colorText1))
            week_period.setTextColor(mContext.getColor(R.color.colorText1))
        } else {
            open_switch.isChecked = false
            time.setTextColor(mContext.getColor(R.color.color_999999))
            week_period.setTextColor(mContext.getColor(R.color.color_999999))
        }
    }

    fun setDeleteListener(listener: OnDeleteListener) {
        this.listener = listener
    }

    interface OnDeleteListener {
        fun onDelete(view: View, position: Int)
    }
}
