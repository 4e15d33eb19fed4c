/*
 * Lists quick reply texts, binding each QuickReplyBean's replyContent into tv_content of
 * item_sms_quick_reply, with no state of its own.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.v3ui.activity.settings2.bean.QuickReplyBean

class QuickReplyAdapter(data: MutableList<QuickReplyBean>) :BaseQuickAdapter<QuickReplyBean, BaseViewHolder>(R.layout.item_sms_quick_reply,data){

    override fun convert(holder: BaseViewHolder, item: QuickReplyBean) {
        holder.setText(R.id.tv_content,item.replyContent)
    }
}
