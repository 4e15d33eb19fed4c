/*
 * Shows each Calendar item as a day cell. The selected position shows the full
 * TimeUtils.getDateCompose text in bold on a rounded background, and the other rows show only the
 * day of month in grey. The selected index is kept in defPosition, which is read and written
 * through the position property or setPosition. Each write rebinds every row so the old and new
 * selections both redraw.
 */
package com.renmeza.earphonesetup.v3ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.utils.DimenUtil
import com.renmeza.utils.TimeUtils
import java.util.Calendar

class CalenderDailyAdapter :
        BaseQuickAdapter<Calendar, BaseViewHolder>(R.layout.item_calender_daily) {

    /**
     * Starting at -1 means no row is selected until a position is set.
     */
    private var defPosition = -1
    override fun convert(holder: BaseViewHolder, item: Calendar) {
        val calender_tv = holder.getView<TextView>(R.id.calender_tv)
        // Selection changes the text itself, not only the style, so moving the selection also
        // changes which cell shows the long date.
        if (defPosition == holder.adapterPosition) {
            calender_tv.text = TimeUtils.getDateCompose(item)
            calender_tv.setTextColor(context.getColor(R.color.color_3E3E3E))
            calender_tv.background = context.getDrawable(R.drawable.shape_eceff5_12)
            calender_tv.textSize = 12f
            val paint = calender_tv.paint
            paint.isFakeBoldText = true
        } else {
            calender_tv.text = item.get(Calendar.DAY_OF_MONTH).toString()
            calender_tv.setTextColor(context.getColor(R.color.color_999999))
            calender_tv.setBackgroundColor(context.getColor(R.color.white))
            calender_tv.textSize = 14f
            val paint = calender_tv.paint
            paint.isFakeBoldText = false
        }
        calender_tv.setPadding(
            DimenUtil.dp2px(context, 15f),
            0,
            DimenUtil.dp2px(context, 15f),
            0
        )
    }

    var position: Int
        get() = defPosition
        /**
         * The JvmName keeps this generated setter from clashing on the JVM with the explicit
         * setPosition(Int), which would otherwise compile to the same signature.
         */
        @JvmName("setPositionProperty") set(value) = setPosition(value)

    fun setPosition(position: Int) {
        defPosition = position
        notifyDataSetChanged()
    }
}
