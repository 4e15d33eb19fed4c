/*
 * Shows a SleepAnalyzeBean as a row with title, reference text and a status label whose text and
 * colour come from the bean's status code.
 */
package com.renmeza.earphonesetup.v3ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.v3ui.bean.SleepAnalyzeBean

class SleepAnalyzeAdapter : BaseQuickAdapter<SleepAnalyzeBean, BaseViewHolder>(R.layout.item_sleep_analyze) {

    override fun convert(holder: BaseViewHolder, item: SleepAnalyzeBean) {
        holder.setText(R.id.title, item.title)
        holder.setText(R.id.reference, item.reference)
        val tvStatus = holder.getView<TextView>(R.id.status)
        // 0 = low, 1 = normal, 2 = high
        when (item.status) {
            0 -> {
                tvStatus.text = context.getString(R.string.low_value)
                tvStatus.setTextColor(context.getColor(R.color.color_2676ED))
            }

            1 -> {
                tvStatus.text = context.getString(R.string.normal_value)
                tvStatus.setTextColor(context.getColor(R.color.color_2CBD18))
            }

            2 -> {
                tvStatus.text = context.getString(R.string.high_value)
                tvStatus.setTextColor(context.getColor(R.color.v2_qcy_yellow))
            }
        }
    }
}
