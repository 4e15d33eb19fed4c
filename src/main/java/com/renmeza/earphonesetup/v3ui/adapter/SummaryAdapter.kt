/*
 * Shows a SummaryBean's title, result and unit, with a rounded horizontal bar whose fill colour
 * comes from the bean. The bar appears only for a real result with a progressType other than -1.
 */
package com.renmeza.earphonesetup.v3ui.adapter

import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.v3ui.bean.SummaryBean

class SummaryAdapter : BaseQuickAdapter<SummaryBean, BaseViewHolder>(R.layout.item_summary) {

    override fun convert(holder: BaseViewHolder, item: SummaryBean) {
        holder.setText(R.id.title, item.title)
        holder.setText(R.id.result, item.result)
        holder.setText(R.id.unit, item.unit)
        val progress = holder.getView<ProgressBar>(R.id.progress_bar)
        // A result of "--" means no value: the bar is reset to 0 and hidden, since "--" cannot be
        // parsed as a number.
        if (item.result != "--") {
            val backDraw = GradientDrawable()
            backDraw.cornerRadius = 2f   // 2f 是圆角的半径
            backDraw.setColor(context.getColor(R.color.color_F1F3F5))
            val progressDraw = GradientDrawable()
            progressDraw.cornerRadius = 2f
            progressDraw.setColor(item.progressColor)

            // ClipDrawable reveals progressDraw from the start edge in proportion to the bar's
            // level, which the ProgressBar sets from progress.
            val ps = ClipDrawable(progressDraw, Gravity.START, ClipDrawable.HORIZONTAL)
            progress.progressDrawable = ps
            progress.background = backDraw
            if (item.progressType == -1) {
                progress.visibility = View.GONE
            } else {
                // The result is parsed as a double and truncated, so "72.6" sets progress 72.
                // Non-numeric text throws NumberFormatException.
                progress.progress = item.result.toDouble().toInt()
                progress.visibility = View.VISIBLE
            }
        } else {
            progress.progress = 0
            progress.visibility = View.GONE
        }
    }
}
