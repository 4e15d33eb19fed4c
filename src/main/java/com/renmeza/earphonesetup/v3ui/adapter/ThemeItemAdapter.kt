/*
 * Lists Categorytheme items with a name and a Fresco image; DraggableModule lets the list reorder
 * rows by drag. The image URL depends on earphoneName, so setEarphoneName should be called before
 * items are bound.
 */
package com.renmeza.earphonesetup.v3ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.http.res.Categorytheme
import com.renmeza.qcylibrary.utils.LogToFile
import com.renmeza.utils.EarThemeUtils

class ThemeItemAdapter : BaseQuickAdapter<Categorytheme, BaseViewHolder>(R.layout.item_themev2), DraggableModule {
    private var earphoneName = ""
    fun setEarphoneName(requestEarphoenName: String) {
        earphoneName = requestEarphoenName
    }

    override fun convert(holder: BaseViewHolder, item: Categorytheme) {
        try {
            holder.setText(R.id.theme_name, item.name)

            // getImgUrlUseDefault picks the URL for this theme and earphone. When it returns an
            // empty string, the bundled asset image is shown instead.
            var imgUrl = EarThemeUtils.getImgUrlUseDefault(item, earphoneName)
            val imageView = holder.getView<SimpleDraweeView>(R.id.theme_img)
            if (imgUrl.isEmpty()) {
                imageView.setImageURI("asset:///image/bg_default_theme.png");
            } else {
                imageView.setImageURI(imgUrl)
            }

        } catch (e: Exception) {
            // Any exception during binding is logged to file and swallowed, which can leave the
            // row partly filled, for example with a name but the previous image.
            LogToFile.e("ThemeItemAdapter", "convert--Exception:$e")
        }
    }

}
