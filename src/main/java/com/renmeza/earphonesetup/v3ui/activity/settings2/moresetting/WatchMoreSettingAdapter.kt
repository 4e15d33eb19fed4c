/*
 * Renders the more-settings list with three row layouts chosen by each WatchMoreSettingBean's
 * itemType. addItemType links each VIEW_TYPE constant to its layout, and convert fills the row
 * from the bean.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.moresetting

import android.widget.Switch
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renmeza.earphonesetup.R

class WatchMoreSettingAdapter(data: List<WatchMoreSettingBean>):
    BaseMultiItemQuickAdapter<WatchMoreSettingBean, BaseViewHolder>(data as MutableList<WatchMoreSettingBean>){
    init {
        addItemType(VIEW_TYPE_K_INFO, R.layout.item_moresetting_key_info)
        addItemType(VIEW_TYPE_K_SWITCH, R.layout.item_moresetting_key_switch)
        addItemType(VIEW_TYPE_SINGLE_BTN, R.layout.item_moresetting_single_btn)
    }

    override fun convert(holder: BaseViewHolder, item: WatchMoreSettingBean) {
        // Every row type gets its title, so each of the three layouts needs a title_view.
        holder.getView<TextView>(R.id.title_view).text = item.title
        when (holder.itemViewType) {
            VIEW_TYPE_K_INFO -> {
                holder.getView<TextView>(R.id.info_textview).text = item.info
            }
            VIEW_TYPE_K_SWITCH -> {
                // isChecked may be read through reflection in WatchMoreSettingBean, so a rebind
                // shows the live value.
                holder.getView<Switch>(R.id.value_switch).isChecked = item.isChecked
            }
            // The single-button row shows only its title.
            VIEW_TYPE_SINGLE_BTN -> {
            }
        }

    }

}
const val VIEW_TYPE_K_INFO = 1
const val VIEW_TYPE_K_SWITCH = 2
const val VIEW_TYPE_SINGLE_BTN = 3
