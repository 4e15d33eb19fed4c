/*
 * Renders each ClockWeekBean as an item_week_select row, showing its week text and showing the
 * selection mark only while idSelected is true.
 */
package com.renmeza.earphonesetup.v3ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.v3ui.bean.ClockWeekBean

class ClockWeekAdapter :
        BaseQuickAdapter<ClockWeekBean, BaseViewHolder>(R.layout.item_week_select) {
    override fun convert(holder: BaseViewHolder, item: ClockWeekBean) {
        holder.setText(R.id.week, item.week)
        val selectedView = holder.getView<ImageView>(R.id.selected_view)
        // GONE also frees the mark's layout space, and both branches set visibility so recycled
        // rows reset correctly.
        if (item.idSelected) {
            selectedView.visibility = View.VISIBLE
        } else {
            selectedView.visibility = View.GONE
        }
    }
}
