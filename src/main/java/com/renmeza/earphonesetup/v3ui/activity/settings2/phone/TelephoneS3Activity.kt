/*
 * Phone settings screen for a connected watch: the user picks either a plain call-reminder mode
 * (list position 0) or a Bluetooth-call mode (position 1) and opens contact, SOS-contact and SMS
 * quick-reply screens. Choices persist in SPUtils keys ("ble_phone", "delay", "delay_time",
 * "quick_reply") and SPManager call-timeout keys, and are pushed to the watch through
 * QCYWatchManager. initData builds the adapter before getStatus, which dereferences it, then asks
 * the view model for the device's BT3 state. That answer arrives through mBT3DeviceSwitchEvent and
 * can override the restored selection. Each mode change goes through closePhone, requestPermission
 * and setBluetoothCall, which toggle the delay and quick-reply sections.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.phone

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.evterio.mvvmlibs.tools.Logs
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActTelephoneBinding
import com.renmeza.earphonesetup.v3ui.activity.settings2.adapter.PhoneFunSelectAdapter
import com.renmeza.earphonesetup.v3ui.activity.settings2.phone.contacts.EmergentContactsActivity
import com.renmeza.earphonesetup.v3ui.activity.settings2.phone.contacts.UserContactsActivity
import com.renmeza.earphonesetup.v3ui.activity.settings2.sms.SMSQuickReplyActivity
import com.renmeza.earphonesetup.v3ui.mamager.APPNotificationMamager
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.utils.PermissionHelper
import com.renmeza.earphonesetup.view.dialog.CustomCommonPicket
import com.renmeza.utils.SPManager

class TelephoneS3Activity :
    CYDataBindingBaseActivity<ActTelephoneBinding, TelephoneS3VM>(R.layout.act_telephone),
    View.OnClickListener {

    /**
     * Created once in setPhoneFunAdapter; every later use dereferences it with !!, so nothing may
     * touch it before initData runs.
     */
    private var phoneFunSelectAdapter: PhoneFunSelectAdapter? = null

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_img -> {
                finish()
            }

            R.id.layout_top_contacts -> {
                startActivity(UserContactsActivity::class.java)
            }

            R.id.layout_sos_contacts -> {
                startActivity(EmergentContactsActivity::class.java)
            }

            R.id.layout_sms_reply -> {
                startActivity(SMSQuickReplyActivity::class.java)
            }

            R.id.tv_solve -> {
                // With no guide text loaded yet, the view model is asked to fetch it rather than
                // opening the guide screen empty; once loaded, the text travels to
                // CallRemindGuideActivity under "KEY".
                if (TextUtils.isEmpty(mViewModel.callRemindGuideFiled.get())) {
                    mViewModel.getCallerReminderGuide(true)
                } else {
                    val bundle = Bundle()
                    bundle.putString("KEY", mViewModel.callRemindGuideFiled.get())
                    startActivity(CallRemindGuideActivity::class.java, bundle)
                }
            }
        }
    }

    override fun initData() {
        // Binds this activity as the click listener variable, so the layout's views route their
        // clicks to onClick.
        mBinding.setVariable(1, this)
        mBinding.oxygenInfotext.text = getString(
            R.string.txt_top_contacts_tips,
            QCYWatchManager.getInstance().curWatchBean.contactsMaxNum
        )
        // Order matters: getStatus calls setSelectPosition on the adapter, so it must exist first,
        // and isFunctionSupport hides unsupported sections before getStatus adjusts visibility.
        setPhoneFunAdapter()
        isFunctionSupport()
        getStatus()
        // The result comes back asynchronously through mBT3DeviceSwitchEvent, handled in
        // initViewObservable.
        mViewModel.queryDeviceBt3State()
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).navigationBarColor(com.evterio.mvvmlibs.R.color.white)
            .navigationBarDarkIcon(true).statusBarDarkFont(true).statusBarColor(com.evterio.mvvmlibs.R.color.white)
            .init()
    }

    override fun onStart() {
        super.onStart()
        // Read in onStart rather than initData so the on/off label refreshes after returning from
        // SMSQuickReplyActivity.
        val isEnable: Boolean = SPUtils.getInstance().getBoolean("quick_reply", false)
        if (isEnable) {
            mBinding.tvSmsQuickReply.text = getString(R.string.watch_on)
        } else {
            mBinding.tvSmsQuickReply.text = getString(R.string.watch_off)
        }
    }

    override fun initListener() {
        mBinding.swDelay.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            mBinding.layoutDelayTime.visibility = if (isChecked) View.VISIBLE else View.GONE
            SPUtils.getInstance().put("delay", isChecked)
            SPManager.getInstance().setBooleanValueToSP("call_timeout_enable", isChecked)
            // Toggling stores the timeout from the saved "delay_time" label (default "3", as
            // getStatus() shows).
            SPManager.getInstance().setIntValueToSP(
                "call_timeout",
                Integer.parseInt(SPUtils.getInstance().getString("delay_time", "3")) * 1000
            )
        }
        mBinding.layoutDelayTime.setOnClickListener {
            val mCommonPicket = CustomCommonPicket(
                this,
                getString(R.string.txt_delay_duration)
            )
            mCommonPicket.setPickerData(mViewModel.getDelayTimeList())
            // The label is stored as a string and also converted to milliseconds for the watch,
            // e.g. label "5" shows "5s" and stores call_timeout 5000.
            mCommonPicket.setCommonPickerListener { _, label ->
                mBinding.tvTime.text = "${label}s"
                SPUtils.getInstance().put("delay_time", label)
                SPManager.getInstance()
                    .setIntValueToSP("call_timeout", Integer.parseInt(label) * 1000)
            }
            val popupBuilder = XPopup.Builder(this).borderRadius(42f)
                .isDarkTheme(false)
            popupBuilder.asCustom(mCommonPicket).show()
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        observe(mViewModel.mBT3DeviceSwitchEvent) { state ->
            if (state == 1) {
                phoneFunSelectAdapter!!.setSelectPosition(1)
                requestPermission(true)
            } else {
                phoneFunSelectAdapter!!.setSelectPosition(0)
                setBluetoothCall(false)
                getStatus()
            }
        }
    }


    private fun getStatus() {
        // The switch, its time row and the "3" second default label are restored from SPUtils; the
        // list selection follows the stored "ble_phone" flag.
        mBinding.swDelay.isChecked = SPUtils.getInstance().getBoolean("delay", false)
        mBinding.layoutDelayTime.visibility =
            if (mBinding.swDelay.isChecked) View.VISIBLE else View.GONE
        mBinding.tvTime.text = SPUtils.getInstance().getString("delay_time", "3") + "s"
        if (isBlePhone()) {
            phoneFunSelectAdapter!!.setSelectPosition(1)
        } else {
            phoneFunSelectAdapter!!.setSelectPosition(0)
            // Falling back to position 0 also turns call notifications off and hides the delay and
            // quick-reply sections.
            closePhone()
        }
    }

    private fun setPhoneFunAdapter() {
        mBinding.recyclerPhone.layoutManager = LinearLayoutManager(this)
        val list = mViewModel.getS3FunctionSelectList()
        if (phoneFunSelectAdapter == null) {
            phoneFunSelectAdapter = PhoneFunSelectAdapter(list.toMutableList())
            // The selection is set immediately, before any permission result; the explain dialog's
            // callback is what resets it to 0.
            phoneFunSelectAdapter!!.setOnItemClickListener { _, _, position ->
                phoneFunSelectAdapter!!.setSelectPosition(position)
                when (position) {
                    0 -> {
                        // closePhone runs first, so on devices supporting BT3
                        // setBluetoothCall(false) turns call notifications back on afterwards.
                        closePhone()
                        setBluetoothCall(false)
                    }

                    1 -> {
                        requestPermission(true)
                    }
                }
            }
        }
        mBinding.recyclerPhone.adapter = phoneFunSelectAdapter
    }


    private fun closePhone() {
        // Hiding the quick-reply view also clears "quick_reply" and tells the watch quick reply is
        // off, when the device supports it.
        APPNotificationMamager.setCallNotify(false)
        isShowDelayView(false)
        isShowQuickView(false)
    }

    private fun requestPermission(isBle: Boolean = false) {
        // Requests the SMS, contacts and phone permission groups together; only when all are
        // granted does the screen enable call notifications, show quick reply and register the
        // phone-state listener.
        PermissionUtils.permissionGroup(
            "SMS",
            "CONTACTS",
            "PHONE"
        ).explain { scope, _, shouldRequest ->
            PermissionHelper.showCallRemindExplainDialog(scope, shouldRequest) {
                phoneFunSelectAdapter!!.setSelectPosition(0)
            }
        }.callback { allGranted: Boolean, granted: List<String>, deniedForever: List<String>, denied: List<String> ->
            Logs.d("requestPermission $granted == $allGranted === $denied")
            if (allGranted) {
                APPNotificationMamager.setCallNotify(true)
                isShowQuickView(true)
                QCYWatchManager.getInstance().registerPhoneStateListener()
                // BLE mode turns Bluetooth calling on and hides the delay section; otherwise
                // Bluetooth calling is turned off and the delay section shown.
                if (isBle) {
                    setBluetoothCall(true)
                    isShowDelayView(false)
                } else {
                    setBluetoothCall(false)
                    isShowDelayView(true)
                }
            }
            // Permissions denied permanently cannot be requested again here, so the user is
            // pointed to the app settings instead.
            if (deniedForever.isNotEmpty()) {
                PermissionHelper.showOpenAppSettingDialog(
                    this,
                    getString(R.string.permission_denied_forever_call)
                )
            }
        }.request()
    }

    private fun setBluetoothCall(value: Boolean) {
        // Without BT3 support nothing is stored or sent, so "ble_phone" keeps its previous value.
        if (QCYWatchManager.getInstance().isSupportBT3()) {
            mBinding.tvSolve.visibility = View.VISIBLE
            SPUtils.getInstance().put("ble_phone", value)
            QCYWatchManager.getInstance().openDeviceBt3(value)
            // Call notifications are enabled regardless of value, overriding an earlier
            // setCallNotify(false).
            APPNotificationMamager.setCallNotify(true)
        }
    }

    private fun isShowDelayView(isShow: Boolean) {
        if (isShow) {
            mBinding.tvDelay.visibility = View.VISIBLE
            mBinding.layoutDelay.visibility = View.VISIBLE
        } else {
            mBinding.tvDelay.visibility = View.GONE
            mBinding.layoutDelay.visibility = View.GONE
        }
    }

    private fun isShowQuickView(isShow: Boolean) {
        // Unsupported devices always keep the section hidden, and this early return leaves
        // "quick_reply" untouched.
        if (!QCYWatchManager.getInstance().isSupportCustomizeSMSReply()) {
            mBinding.tvReplySms.visibility = View.GONE
            mBinding.layoutSmsReply.visibility = View.GONE
            return
        }
        if (isShow) {
            mBinding.tvReplySms.visibility = View.VISIBLE
            mBinding.layoutSmsReply.visibility = View.VISIBLE
        } else {
            mBinding.tvReplySms.visibility = View.GONE
            mBinding.layoutSmsReply.visibility = View.GONE
            SPUtils.getInstance().put("quick_reply", false)
            QCYWatchManager.getInstance().sendEndCallReplySmsStatus(false)
        }
    }

    private fun isFunctionSupport() {
        if (!QCYWatchManager.getInstance().isSupportContacts()) {
            mBinding.layoutTopContacts.visibility = View.GONE
        }
        if (!QCYWatchManager.getInstance().isSupportSOSContacts()) {
            mBinding.layoutSosContacts.visibility = View.GONE
        }
        // The contacts header disappears only when neither contact list is supported.
        if (!QCYWatchManager.getInstance().isSupportContacts() && !QCYWatchManager.getInstance()
                .isSupportSOSContacts()
        ) {
            mBinding.tvTelephone.visibility = View.GONE
        }
        if (!QCYWatchManager.getInstance().isSupportCustomizeSMSReply()) {
            mBinding.tvReplySms.visibility = View.GONE
            mBinding.layoutSmsReply.visibility = View.GONE
        }
        if (!QCYWatchManager.getInstance().isSupportCallReminder()) {
            mBinding.tvDelay.visibility = View.GONE
            mBinding.layoutDelay.visibility = View.GONE
        }
    }

    private fun isBlePhone(): Boolean {
        // Defaults to false, so a fresh install starts in position 0.
        return SPUtils.getInstance().getBoolean("ble_phone", false)
    }
}
