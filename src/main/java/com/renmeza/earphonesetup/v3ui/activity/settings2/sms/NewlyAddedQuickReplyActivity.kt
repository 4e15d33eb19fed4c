/*
 * Edits the text of one stored quick reply. The record id arrives as the "data" extra, and the
 * record is loaded from LitePal into the text field. Saving writes the trimmed text back, posts
 * bus event 256 and closes the screen.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.sms

import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.base.DataBindingBaseActivity
import com.evterio.mvvmlibs.bus.RxBus
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActNewlyAddedQuickReplyBinding
import com.renmeza.earphonesetup.event.BusEvent
import com.renmeza.earphonesetup.v3ui.activity.settings2.bean.QuickReplyBean
import org.litepal.LitePal

class NewlyAddedQuickReplyActivity : DataBindingBaseActivity<ActNewlyAddedQuickReplyBinding, BaseViewModel>(R.layout.act_newly_added_quick_reply) {

    var replyBean:QuickReplyBean?=null

    /**
     * Record id read from the "data" extra. 0, the default when the extra is missing, means no
     * record is loaded.
     */
    var index = 0

    override fun initParam() {
        index = intent.getIntExtra("data",0)
    }

    override fun initData() {
       if(index!=0){
           replyBean = LitePal.find(QuickReplyBean::class.java, index.toLong())
           replyBean?.let {
               mBinding.edReply.setText(it.replyContent)
           }
       }
    }

    override fun initListener() {
        mBinding.backImg.setOnClickListener {
            finish()
        }
        mBinding.tvSave.setOnClickListener {
            saveQuickReplyContent()
        }
        mBinding.clearReply.setOnClickListener {
            mBinding.edReply.setText("")
        }
    }

    private fun saveQuickReplyContent() {
       // Trimming means a reply made only of spaces counts as empty, so it is rejected with a
       // toast and the screen stays open.
       val quickReplyContent = mBinding.edReply.text.toString().trim()
       if (TextUtils.isEmpty(quickReplyContent)) {
           ToastUtils.showShort(getString(R.string.txt_sms_reply_tips))
           return
       }
       // Only the record loaded in initData is written, and the field's text replaces its old
       // content.
       replyBean?.replyContent = quickReplyContent
       replyBean?.save()
       // 256: quick reply saved, the list is reloaded by SMSViewModel
       RxBus.getDefault().post(BusEvent(256, null))
       ToastUtils.showShort(getString(R.string.txt_save_success))
       finish()
    }
}
