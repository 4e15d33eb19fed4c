/*
 * Shows and changes SMS notification settings for the watch. On open it reads the stored
 * notification app record for "default.sms" to set the SMS switch. Each onStart refreshes the
 * quick-reply on/off label from the "quick_reply" preference, so the label is current after
 * returning from SMSQuickReplyActivity. Turning the switch on first requests contacts and
 * SMS-receive permissions and enables watch notification only once all are granted. The selected
 * reply text is filled in whenever SMSViewModel posts a list after bus event 153 or 256.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.sms

import android.Manifest
import android.view.View
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.evterio.mvvmlibs.base.DataBindingBaseActivity
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActSmsRemindBinding
import com.renmeza.earphonesetup.v3ui.bean.NotificationAppBean
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.utils.PermissionHelper
import org.litepal.LitePal

class SMSRemindActivity : DataBindingBaseActivity<ActSmsRemindBinding, SMSViewModel>(R.layout.act_sms_remind) ,View.OnClickListener{

    private var mSMSAppBean: NotificationAppBean? = null
    override fun onStart() {
        super.onStart()
        mBinding.tvSmsQuickReply.text = getString(if(SPUtils.getInstance().getBoolean("quick_reply")) R.string.watch_on else R.string.watch_off)
    }

    override fun initData() {
        mBinding.setVariable(1,this)
        val notificationAppBeans: List<NotificationAppBean> = LitePal.findAll(NotificationAppBean::class.java)
        if (!notificationAppBeans.isEmpty()) {
            for (bean in notificationAppBeans) {
                // If several records match, the last one decides the switch. If none match, the
                // switch keeps its layout default.
                if (bean.appPackage.equals("default.sms")) {
                    mSMSAppBean = bean
                    mBinding.swSmsRemind.isChecked = bean.isNotify
                }
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        observe(mViewModel.quickReplyEvent){
            if(it.isNullOrEmpty()){
                return@observe
            }
            for(item in it){
                // Each selected item overwrites the label, so when items 1 and 3 are both
                // selected, the text of item 3 is shown.
                if(item.isSelected){
                    mBinding.tvQuickReply.text = item.replyContent
                }
            }
        }
    }

    override fun initListener() {
        mBinding.swSmsRemind.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                requestPermission()
            } else {
                // Turning notification off needs no permission, so it is sent to the watch
                // straight away.
                QCYWatchManager.getInstance().setSMSNotification(isChecked)
            }
        }
        mBinding.backImg.setOnClickListener {
            finish()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.layout_sms_reply->{
                startActivity(SMSQuickReplyActivity::class.java)
            }
            else -> {}
        }

    }

    private fun requestPermission() {
        PermissionUtils.permission(Manifest.permission.READ_CONTACTS, Manifest.permission.RECEIVE_SMS)
            .explain { transActivity, denied, shouldRequest ->
                PermissionHelper.showSMSRemindExplainDialog(transActivity, shouldRequest, mBinding.swSmsRemind)
            }
            .callback { isAllGranted, granted, deniedForever, denied ->
                Logs.d("requestPermission $granted")
                if (isAllGranted) {
                    QCYWatchManager.getInstance().setSMSNotification(true)
                    mBinding.swSmsRemind.isChecked = true
                }
                // Unchecking the switch here fires the change listener, which then sends
                // setSMSNotification(false) to the watch.
                if (deniedForever.isNotEmpty()) {
                    PermissionHelper.showOpenAppSettingSMSRemindDialog(this@SMSRemindActivity)
                    mBinding.swSmsRemind.isChecked = false
                }
            }
            .request()
    }

}
