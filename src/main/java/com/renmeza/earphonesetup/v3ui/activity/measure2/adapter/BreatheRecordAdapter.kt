/*
 * Fills each measurement-record row with a breathing reading in brpm and a time label taken from
 * the record's minute count. The drop icon is always hidden, because no threshold applies.
 */
package com.renmeza.earphonesetup.v3ui.activity.measure2.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.v3ui.bean.BreatheBean
import com.renmeza.utils.StringUtils

class BreatheRecordAdapter(data: MutableList<BreatheBean>) :
    BaseQuickAdapter<BreatheBean, BaseViewHolder>(R.layout.item_measure_record, data) {
    override fun convert(holder: BaseViewHolder, item: BreatheBean) {
        holder.setText(R.id.tv_test_dias, item.breatheValue.toString())
        holder.setText(R.id.tv_unit, "brpm")
        val imageDrop = holder.getView<ImageView>(R.id.image_drop)
        // This is set on every bind, so a reused row never keeps a visible icon.
        imageDrop.visibility = View.INVISIBLE
        // time is in minutes, so 90 gives hour 1 and min 30.
        val hour = item.time / 60
        val min = item.time % 60
        holder.setText(
            R.id.tv_test_time,
            "${StringUtils.decimalTwoFormat(hour)}:${
                StringUtils.decimalTwoFormat(
                    min
                )
            }"
        )
    }
}
