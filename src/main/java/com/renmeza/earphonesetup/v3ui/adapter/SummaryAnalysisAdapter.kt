/*
 * Works like SummaryAdapter, but colours the bar by tinting its progress and setting a plain
 * background colour instead of building drawables.
 */
package com.renmeza.earphonesetup.v3ui.adapter

import android.content.res.ColorStateList
import android.view.View
import android.widget.ProgressBar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.v3ui.bean.SummaryBean

class SummaryAnalysisAdapter : BaseQuickAdapter<SummaryBean, BaseViewHolder>(R.layout.item_summary_heartrate) {

    override fun convert(holder: BaseViewHolder, item: SummaryBean) {
        holder.setText(R.id.title, item.title)
        holder.setText(R.id.result, item.result)
        holder.setText(R.id.unit, item.unit)
        val progress = holder.getView<ProgressBar>(R.id.progress_bar)
        // "--" marks a missing result. It hides the bar and resets it to 0, because that text
        // cannot be parsed.
        if (item.result != "--") {
            progress.progressTintList = ColorStateList.valueOf(item.progressColor)
            progress.setBackgroundColor(context.getColor(R.color.color_F1F3F5))

            if (item.progressType == -1) {
                progress.visibility = View.GONE
            } else {
                // The result text is parsed and truncated, so "58.9" sets progress 58. Non-numeric
                // text throws NumberFormatException.
                progress.progress = item.result.toDouble().toInt()
                progress.visibility = View.VISIBLE
            }
        } else {
            progress.progress = 0
            progress.visibility = View.GONE
        }
    }
}
