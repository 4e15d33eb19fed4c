/*
 * Shows sport types as draggable grid cells whose edit icon is visible only in edit mode. When
 * type is 1 the icon is switched to the added drawable; otherwise the layout's own image stays.
 */
package com.renmeza.earphonesetup.v3ui.activity.sport.group.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.http.res.SportsTypes

class UserSportsAdapter(data : List<SportsTypes>, var type : Int = 0) :
    BaseQuickAdapter<SportsTypes, BaseViewHolder>(R.layout.item_sport_all,data as MutableList<SportsTypes>), DraggableModule{

    var isEdit = false

    override fun convert(helper: BaseViewHolder, item: SportsTypes) {
        helper.setText(R.id.name_tv,item.name)
        // INVISIBLE rather than GONE keeps the icon's space, so cells do not change size when edit
        // mode toggles.
        helper.getView<ImageView>(R.id.image_edit).visibility = if(isEdit) View.VISIBLE else View.INVISIBLE
        if (type == 1){
            helper.setImageResource(R.id.image_edit,R.drawable.icon_added)
        }
    }

    fun setEditMode(isEdit : Boolean){
        this.isEdit = isEdit
        notifyDataSetChanged()
    }

}
