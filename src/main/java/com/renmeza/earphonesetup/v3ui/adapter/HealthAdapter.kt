/*
 * Fills an item_health row with a HealthDataBean's name and value, and colours the value text with
 * the bean's colour unless that colour is -1.
 */
package com.renmeza.earphonesetup.v3ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.v3ui.bean.HealthDataBean

class HealthAdapter : BaseQuickAdapter<HealthDataBean, BaseViewHolder>(R.layout.item_health) {

    override fun convert(holder: BaseViewHolder, item: HealthDataBean) {
        holder.setText(R.id.health_name, item.name)
        // An empty value clears the text left in the view by a previously bound item.
        if (item.value != "") {
            holder.setText(R.id.health_value, item.value)
        } else {
            holder.setText(R.id.health_value, "")
        }
        // With -1 no colour is set, so the value keeps whatever text colour the view already has.
        if (item.color != -1) {
            holder.setTextColor(R.id.health_value, item.color)
        }
    }
}
