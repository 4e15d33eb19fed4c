/*
 * Builds a bottom confirmation sheet from optional strings. Title and content replace the layout's
 * text only when they are non-null. Each button is shown with its label, or hidden when its label
 * is null. Both buttons run their action and then dismiss, through the no-repeat click helper.
 */
package com.renmeza.earphonesetup.v3ui.dialogview

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView
import com.renmeza.earphonesetup.R
import com.renmeza.utils.clickNoRepeat
import com.renmeza.utils.gone
import com.renmeza.utils.visible

class BottomConfirmPopup(context: Context, var name:String? = null,var content:String? = null,var okText:String? = null,var cancelText:String? = null,var confirmAction:(()->Unit), var cancelAction:(()->Unit)) : BottomPopupView(context) {
    override fun getImplLayoutId() = R.layout.pop_bottom_confirm
    override fun onCreate() {
        super.onCreate()
        // A null name or content leaves whatever text the layout already defines.
        name?.let {
            val textView = findViewById<TextView>(R.id.title_textview)
            textView.text = it
        }
        content?.let {
            val textView = findViewById<TextView>(R.id.content_textview)
            textView.text = it
        }
        okText?.let {
            val okView = findViewById<TextView>(R.id.ok_btn)
            okView.visible()
            okView.text = it
        } ?: findViewById<TextView>(R.id.ok_btn).gone()
        findViewById<TextView>(R.id.ok_btn).clickNoRepeat {
            // The action runs before dismiss, so it executes while the sheet is still showing.
            confirmAction.invoke()
            dismiss()
        }
        cancelText?.let {
            val okView = findViewById<TextView>(R.id.cancel_btn)
            okView.visible()
            okView.text = it
        } ?: findViewById<TextView>(R.id.cancel_btn).gone()
        findViewById<TextView>(R.id.cancel_btn).clickNoRepeat {
            cancelAction.invoke()
            dismiss()
        }
    }
}
