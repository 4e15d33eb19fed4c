/*
 * Lists each PhoneFunSelectBean's name and flag in an item_select_phone row and marks exactly one
 * row by showing its image. The mark compares selectIndex with the holder's adapter position
 * during bind. setSelectPosition stores the new index and rebinds all rows, which clears the old
 * mark.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.v3ui.activity.settings2.bean.PhoneFunSelectBean

class PhoneFunSelectAdapter(data: MutableList<PhoneFunSelectBean>) : BaseQuickAdapter<PhoneFunSelectBean, BaseViewHolder>(
    R.layout.item_select_phone,
    data
){

    /**
     * Starts at 0, so the first row is marked until a caller changes it; an index that matches no
     * position marks no row.
     */
    var selectIndex = 0

    override fun convert(holder: BaseViewHolder, item: PhoneFunSelectBean) {
        holder.setText(R.id.tv_contacts_name, item.name)
        holder.setText(R.id.tv_phone_number, item.flag)
        if (selectIndex == holder.adapterPosition) {
            holder.getView<ImageView>(R.id.image_select).visibility = View.VISIBLE
        }else{
            holder.getView<ImageView>(R.id.image_select).visibility = View.INVISIBLE
        }
    }

    fun setSelectPosition(index: Int){
        this.selectIndex = index
        notifyDataSetChanged()
    }
}
