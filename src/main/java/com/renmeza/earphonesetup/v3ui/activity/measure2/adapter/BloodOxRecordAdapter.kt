/*
 * Fills each row of the shared measurement-record layout with a blood-oxygen reading: the value
 * text, the drop icon's visibility, and a time label built from the record's minute count.
 */
package com.renmeza.earphonesetup.v3ui.activity.measure2.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.v3ui.bean.OxygenDataBean
import com.renmeza.utils.StringUtils

class BloodOxRecordAdapter(data: MutableList<OxygenDataBean>) :
    BaseQuickAdapter<OxygenDataBean, BaseViewHolder>(R.layout.item_measure_record, data) {
    override fun convert(holder: BaseViewHolder, item: OxygenDataBean) {
        holder.setText(R.id.tv_test_dias, item.oxygenValue.toString())
        // Readings of 90 or more hide the drop icon. Lower readings show it.
        val imageDrop = holder.getView<ImageView>(R.id.image_drop)
        if (item.oxygenValue >= 90) {
            // Both branches set visibility because row views are reused. INVISIBLE keeps the
            // icon's space, so rows stay aligned.
            imageDrop.visibility = View.INVISIBLE
        } else {
            imageDrop.visibility = View.VISIBLE
        }
        // time counts minutes, so 605 gives hour 10 and min 5.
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
