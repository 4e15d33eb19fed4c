/*
 * Turns the quick-reply feature on or off and lists the stored replies. The switch state is kept
 * under the "quick_reply" preference and sent to the watch. Turning the switch on asks
 * SMSViewModel for the list, and each list it posts back fills the RecyclerView and is synced to
 * the watch. Tapping a row opens NewlyAddedQuickReplyActivity to edit that reply.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.sms

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.evterio.mvvmlibs.base.DataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActSmsQuickReplyBinding
import com.renmeza.earphonesetup.v3ui.activity.settings2.adapter.QuickReplyAdapter
import com.renmeza.earphonesetup.v3ui.activity.settings2.bean.QuickReplyBean
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager

class SMSQuickReplyActivity : DataBindingBaseActivity<ActSmsQuickReplyBinding, SMSViewModel>(R.layout.act_sms_quick_reply), View.OnClickListener {

    private var quickReplyAdapter:QuickReplyAdapter?=null

    override fun initData() {
        mBinding.setVariable(1,this)
        // The saved flag decides both where the switch starts and whether the list is loaded when
        // the screen opens.
        mBinding.swQuickReply.isChecked = SPUtils.getInstance().getBoolean("quick_reply",false)
        if(mBinding.swQuickReply.isChecked){
            //get list
            mViewModel.getQuickReplyList()
        }
    }


    override fun initListener() {
        mBinding.swQuickReply.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                mBinding.layoutSmsReply.visibility = View.VISIBLE
                mViewModel.getQuickReplyList()
            }else{
                // INVISIBLE hides the list but keeps its space in the layout. Null is passed to
                // the watch manager in place of a reply list.
                mBinding.layoutSmsReply.visibility = View.INVISIBLE
                QCYWatchManager.getInstance().syncCustomizeSMS(null)
            }
            SPUtils.getInstance().put("quick_reply",isChecked)
            QCYWatchManager.getInstance().sendEndCallReplySmsStatus(isChecked)
        }
        mBinding.backImg.setOnClickListener {
            this.finish()
        }
    }

    override fun onClick(v: View?) {
       when(v?.id){
           R.id.tv_add->{

           }
           else->{}
       }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        setQuickReplyList()
    }

    private fun setQuickReplyList(){
        observe(mViewModel.quickReplyEvent){
            // A null or empty list is ignored, so the adapter keeps showing what it already had.
            if (it == null || it.isNullOrEmpty()) return@observe
            if(quickReplyAdapter == null){
                quickReplyAdapter = QuickReplyAdapter(it as MutableList<QuickReplyBean>)
                mBinding.recyclerReply.adapter = quickReplyAdapter
                quickReplyAdapter?.setOnItemClickListener { _, _, position ->
                    startActivity(NewlyAddedQuickReplyActivity::class.java, Bundle().apply {
                        // The row position plus one is passed as the record id, so row 0 opens the
                        // record with id 1.
                        putInt("data", position + 1)
                    })
                }
            }else{
                // Later lists replace the adapter's data instead of creating a new adapter, so the
                // single click listener set above stays in place.
                quickReplyAdapter?.setNewInstance(it as MutableList<QuickReplyBean>)
            }
            mViewModel.syncCustomizeSMS(it)
        }
    }




}
