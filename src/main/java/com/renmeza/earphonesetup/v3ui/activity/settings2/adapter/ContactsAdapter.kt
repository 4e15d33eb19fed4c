/*
 * Shows each contact's name and phone number in an item_select_phone row, and sets the row's icon
 * from two inputs: the edit flag and the constructor type. Every bind first hides the icon. Edit
 * mode then shows a remove icon, and type 2 shows a card icon. Callers switch edit mode through
 * setAdapterEdit, which rebinds every row.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.http.res.ContactsVO

class ContactsAdapter(data: MutableList<ContactsVO>, private val type:Int = 0):
    BaseQuickAdapter<ContactsVO, BaseViewHolder>(R.layout.item_select_phone, data),DraggableModule {


    /**
     * Assigning this directly does not redraw rows that are already bound; setAdapterEdit also
     * calls notifyDataSetChanged.
     */
    var isEdit : Boolean = false

    override fun convert(holder: BaseViewHolder, item: ContactsVO) {

        holder.setText(R.id.tv_contacts_name, item.name)
        holder.setText(R.id.tv_phone_number, item.phone)
        // Holders are recycled, so the icon is hidden first; otherwise a row could keep the icon
        // left over from an earlier bind.
        holder.getView<ImageView>(R.id.image_select).visibility = View.INVISIBLE
        if (isEdit){
            holder.setImageResource(R.id.image_select, R.mipmap.ic_remove)
            holder.getView<ImageView>(R.id.image_select).visibility = View.VISIBLE
        }
        if (type == 2) {
            holder.getView<ImageView>(R.id.image_select).visibility = View.VISIBLE
            holder.setImageResource(R.id.image_select, R.mipmap.icon_card_left)

            // In edit mode the remove icon replaces the card icon
            if (isEdit){
                holder.setImageResource(R.id.image_select, R.mipmap.ic_remove)
            }
        }
    }

    fun setAdapterEdit(isEdit : Boolean){
        this.isEdit = isEdit
        notifyDataSetChanged()
    }

}
