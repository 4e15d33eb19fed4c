/*
 * Lists sport types as selectable tabs. Only the row at selectedIndex gets the grey rounded
 * background and black text; every other row gets a transparent background and grey text.
 */
package com.renmeza.earphonesetup.v3ui.activity.sport.group.adapter

import android.graphics.Color
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.http.res.SportsTypes

class SportsTypesAdapter(data : List<SportsTypes>) : BaseQuickAdapter<SportsTypes, BaseViewHolder>(R.layout.item_sport_type,data as MutableList<SportsTypes>) {

    /**
     * Starts at 0, so the first row is highlighted before any call to setSelected.
     */
    private var selectedIndex = 0

    override fun convert(helper: BaseViewHolder, item: SportsTypes) {
        helper.setText(R.id.name_tv,item.name)
        val line_name = helper.getView<FrameLayout>(R.id.layout_name)
        if (helper.layoutPosition == selectedIndex){
            line_name.setBackgroundResource(R.drawable.shape_e7eaee_14)
            helper.setTextColor(R.id.name_tv,Color.BLACK)
        }else{
            line_name.setBackgroundResource(R.drawable.shape_tra_14)
            helper.setTextColor(R.id.name_tv,context.getColor(R.color.color_666666))
        }
    }

    fun setSelected(selectedIndex: Int){
        this.selectedIndex = selectedIndex
        // Rebinds every row, so the old highlight is cleared as well as the new one drawn.
        notifyDataSetChanged()
    }
}
