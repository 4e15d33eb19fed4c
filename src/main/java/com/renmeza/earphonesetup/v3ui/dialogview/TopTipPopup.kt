/*
 * Shows a tip popup as wide as the screen, placed by XPopup's PositionPopupView; the message
 * passed in is set into the layout's text view when the popup is created.
 */
package com.renmeza.earphonesetup.v3ui.dialogview

import android.content.Context
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.core.PositionPopupView
import com.renmeza.earphonesetup.R

class TopTipPopup(context: Context, val msg: String?) : PositionPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_top_tip
    }

    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth()
    }

    override fun onCreate() {
        super.onCreate()
        val textView = findViewById<TextView>(R.id.msg_textview)
        textView.text = msg
    }
}
