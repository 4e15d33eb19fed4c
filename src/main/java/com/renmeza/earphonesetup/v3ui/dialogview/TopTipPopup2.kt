/*
 * Shows a tip popup the width of the screen, placed by XPopup's PositionPopupView, with its
 * message set in onCreate and a right-hand image that closes it.
 */
package com.renmeza.earphonesetup.v3ui.dialogview

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.PositionPopupView
import com.renmeza.earphonesetup.R

class TopTipPopup2(context: Context, val msg:String?, val clickListener:OnClickListener?) : PositionPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_top_tip2
    }

    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }
    override fun onCreate() {
        super.onCreate()
        val textView = findViewById<TextView>(R.id.msg_textview)
        textView.text = msg
        // A tap calls onOK first, then dismisses; a null listener only closes the popup.
        findViewById<ImageView>(R.id.image_right).setOnClickListener {
            clickListener?.onOK()
            dismiss()
        }
    }

    interface OnClickListener {
        fun onCancel()
        fun onOK()
    }
}
