/*
 * Shows phone settings for a watch: a two-row list choosing between off and Bluetooth phone, a
 * quick-reply SMS switch, and links to top contacts, SMS replies and the call-reminder guide. Row
 * taps go to TelephoneS9VM through setNotificationConfig, and positions reported back through
 * mIncomingEvent update the adapter. Selecting row 1 by either path triggers the contacts and
 * phone permission request. The quick-reply state is stored under "quick_reply" and sent to the
 * watch with sendEndCallReplySmsStatus.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.phone

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.gyf.immersionbar.ImmersionBar
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActTelephoneS9Binding
import com.renmeza.earphonesetup.v3ui.activity.settings2.adapter.PhoneFunSelectAdapter
import com.renmeza.earphonesetup.v3ui.activity.settings2.bean.PhoneFunSelectBean
import com.renmeza.earphonesetup.v3ui.activity.settings2.phone.contacts.UserContactsActivity
import com.renmeza.earphonesetup.v3ui.activity.settings2.sms.SMSQuickReplyActivity
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.utils.PermissionHelper

class TelephoneS9Activity : CYDataBindingBaseActivity<ActTelephoneS9Binding, TelephoneS9VM>(R.layout.act_telephone_s9), View.OnClickListener {

    /**
     * Created once in setPhoneFunAdapter. The mIncomingEvent observer and the permission dialog
     * both use it, so they rely on that call having run.
     */
    private lateinit var phoneFunSelectAdapter: PhoneFunSelectAdapter

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_img -> finish()
            R.id.layout_top_contacts -> startActivity(UserContactsActivity::class.java)
            R.id.tv_solve -> {
                // Opens the guide straight from the cached text when there is some; otherwise it
                // asks the view model to fetch the text, passing true.
                if (TextUtils.isEmpty(mViewModel.callRemindGuideFiled.get())) {
                    mViewModel.getCallerReminderGuide(true)
                } else {
                    startActivity(CallRemindGuideActivity::class.java, Bundle().apply { putString("KEY", mViewModel.callRemindGuideFiled.get()) })
                }
            }
            R.id.layout_sms_reply -> startActivity(SMSQuickReplyActivity::class.java)
        }
    }

    override fun initStatusBar() {
        // Sets white status and navigation bars with dark icons and text.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .navigationBarColor(com.evterio.mvvmlibs.R.color.white)
            .navigationBarDarkIcon(true)
            .statusBarDarkFont(true)
            .statusBarColor(com.evterio.mvvmlibs.R.color.white)
            .init()
    }

    override fun initData() {
        mBinding.setVariable(1, this)

        setPhoneFunAdapter()
        mViewModel.getContactLimit()
        mViewModel.getSettingEnableState()
        //短信回复,默认关闭
        mBinding.swQuickReply.isChecked = SPUtils.getInstance().getBoolean("quick_reply", false)
        // Turning the switch on asks for the SMS permission group, then stores and sends true if
        // granted or false if denied. Turning it off stores and sends false without asking.
        mBinding.swQuickReply.setOnCheckedChangeListener { _, b ->
            if (b) {
                PermissionUtils.permission("SMS").callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        SPUtils.getInstance().put("quick_reply", true)
                        QCYWatchManager.getInstance().sendEndCallReplySmsStatus(true)
                    }

                    override fun onDenied() {
                        SPUtils.getInstance().put("quick_reply", false)
                        QCYWatchManager.getInstance().sendEndCallReplySmsStatus(false)
                    }
                }).request()
            } else {
                SPUtils.getInstance().put("quick_reply", false)
                QCYWatchManager.getInstance().sendEndCallReplySmsStatus(false)
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        observe(mViewModel.mContactMaxCount) {
            mBinding.oxygenInfotext.text = getString(R.string.txt_top_contacts_tips, it)
        }
        observe(mViewModel.mIncomingEvent) {
            // Null values are ignored. The position indexes the rows from getFunctionSelectList,
            // where 1 is Bluetooth phone.
            if (it != null) {
                phoneFunSelectAdapter.setSelectPosition(it)
                if (it == 1) requestPermission()
            }
        }
    }

    /**
     * 设置列表适配器
     */
    private fun setPhoneFunAdapter() {
        mBinding.recyclerPhone.layoutManager = LinearLayoutManager(this)
        val array: MutableList<PhoneFunSelectBean> = getFunctionSelectList()
        // On a repeat call, the existing adapter and its click listener are kept and the freshly
        // built list is discarded; only the layout manager and adapter are reattached.
        if (!this::phoneFunSelectAdapter.isInitialized) {
            phoneFunSelectAdapter = PhoneFunSelectAdapter(array)
            phoneFunSelectAdapter.setOnItemClickListener { _, _, position ->
                phoneFunSelectAdapter.setSelectPosition(position)
                mViewModel.setNotificationConfig(position)
                if (position == 1) requestPermission()
            }
        }
        mBinding.recyclerPhone.adapter = phoneFunSelectAdapter
    }

    private fun getFunctionSelectList(): MutableList<PhoneFunSelectBean> {
        val list: MutableList<PhoneFunSelectBean> = ArrayList()
        // Row order matters: index 0 is off and index 1 is Bluetooth phone, the positions checked
        // in the click handler and in the mIncomingEvent observer.
        list.add(PhoneFunSelectBean(getString(R.string.txt_close), getString(R.string.txt_close_tips)))
        list.add(PhoneFunSelectBean(getString(R.string.txt_ble_phone), getString(R.string.txt_ble_phone_tips)))
        return list
    }

    private fun requestPermission() {
        PermissionUtils.permissionGroup("CONTACTS", "PHONE")
            .explain { activity, _, shouldRequest ->
                PermissionHelper.showCallRemindExplainDialog(activity, shouldRequest) { phoneFunSelectAdapter.setSelectPosition(0) }
            }
            .callback { isAllGranted, granted, deniedForever, denied ->
                Logs.d("requestPermission $granted == $isAllGranted === $denied")
                // Only permanently denied permissions lead to the app-settings dialog; ordinary
                // denials and grants are just logged.
                if (deniedForever.isNotEmpty()) {
                    PermissionHelper.showOpenAppSettingDialog(this@TelephoneS9Activity, getString(R.string.permission_denied_forever_call))
                }
            }
            .request()
    }
}
