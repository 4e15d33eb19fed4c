/*
 * Bubble tip attached to a view that shows the given message on a colored background with a small
 * rounded arrow.
 */
package com.renmeza.earphonesetup.v3ui.dialogview

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.renmeza.earphonesetup.R

class PopBubbleTip(context: Context, msg: String) : BubbleAttachPopupView(context) {

    val msg = msg

    override fun getImplLayoutId(): Int {
        return R.layout.pop_bubble_tip
    }

    override fun onCreate() {
        super.onCreate()
        setBubbleBgColor(context.getColor(R.color.colorText3))
        setArrowWidth(XPopupUtils.dp2px(context, 8f))
        setArrowHeight(XPopupUtils.dp2px(context, 9f))
        setArrowRadius(XPopupUtils.dp2px(context, 2f))
        // The message is set in onCreate, after the layout has been inflated.
        findViewById<TextView>(R.id.tv_msg).text = msg
    }
}
