/*
 * Binds each category item to an item_categorythemes row: the title shows its name, and the nested
 * ThemeItemView gets its theme list plus the stored earphone name. DraggableModule adds drag
 * support.
 */
package com.renmeza.earphonesetup.v3ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.http.res.CategorythemesBean
import com.renmeza.earphonesetup.v3ui.view.ThemeItemView
import com.renmeza.qcylibrary.utils.LogToFile

class ThemeListV2Adapter() : BaseQuickAdapter<CategorythemesBean, BaseViewHolder>(
    R.layout.item_categorythemes
), DraggableModule {

    private var earphoneName: String? = ""

    /**
     * Only stores the name; rows already bound keep the old one until they bind again.
     */
    fun setEarphoneName(requestEarphoneName: String?) {
        earphoneName = requestEarphoneName
    }

    override fun convert(holder: BaseViewHolder, item: CategorythemesBean) {
        // Errors while binding are logged, not thrown, so a bad item cannot crash the list.
        try{
            holder.setText(R.id.theme_title,item.categoryName)
            var rv = holder.getView<ThemeItemView>(R.id.theme_item_view)
            rv.updateData(item.categorythemes,earphoneName)
        }catch (e: Exception){
            LogToFile.e("ThemeListV2Adapter","convert--Exception:$e")
        }
    }
}
