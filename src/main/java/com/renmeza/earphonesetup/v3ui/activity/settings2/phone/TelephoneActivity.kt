/*
 * Lets the user choose how the watch handles incoming calls: off (position 0), phone call
 * reminders (1) or Bluetooth calling on the device (2). It also links to contacts, SOS contacts,
 * SMS quick reply and a call-reminder delay setting. Choosing a row requests SMS, contacts and
 * phone permissions. Only when all are granted does it enable call notification, register the
 * phone-state listener and set the Bluetooth-call flag. Settings are kept under SPUtils keys
 * ("delay", "delay_time", "ble_phone", "quick_reply") and SPManager keys ("call_timeout_enable",
 * "call_timeout"), and getStatus reads them back to rebuild the UI.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.phone

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.constant.PermissionConstants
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

class TelephoneActivity :
    CYDataBindingBaseActivity<ActTelephoneBinding, TelephoneAVM>(R.layout.act_telephone),
    View.OnClickListener {

    /**
     * Built once in setPhoneFunAdapter; because it is lateinit, getStatus, the permission explain
     * lambda and the BT3 observer must run only after that.
     */
    private lateinit var phoneFunSelectAdapter: PhoneFunSelectAdapter

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_img -> {
                finish()
            }
            R.id.layout_top_contacts -> startActivity(UserContactsActivity::class.java)
            R.id.layout_sos_contacts -> startActivity(EmergentContactsActivity::class.java)
            R.id.layout_sms_reply -> {
                startActivity(SMSQuickReplyActivity::class.java)
            }
            R.id.tv_solve -> {
                // If the guide text has not been loaded yet, ask the view model to fetch it
                // instead of opening the guide screen with nothing to show; otherwise it is passed
                // under "KEY".
                if (TextUtils.isEmpty(mViewModel.callRemindGuideFiled.get())) {
                    mViewModel.getCallerReminderGuide(true)
                } else {
                    startActivity(CallRemindGuideActivity::class.java, Bundle().apply {
                        putString("KEY", mViewModel.callRemindGuideFiled.get())
                    })
                }
            }
        }
    }

    override fun initData() {
        mBinding.setVariable(1, this)
        // The tip shows the current watch's contactsMaxNum.
        mBinding.oxygenInfotext.text = getString(
            R.string.txt_top_contacts_tips,
            QCYWatchManager.getInstance().curWatchBean.contactsMaxNum
        )
        // The adapter must exist before getStatus, which calls setSelectPosition on it.
        setPhoneFunAdapter()
        isFunctionSupport()
        getStatus()
        mViewModel.queryDeviceBt3State()
    }

    override fun onStart() {
        super.onStart()
        // Read on every onStart so that coming back from the quick-reply screen shows its latest
        // on/off state.
        if (SPUtils.getInstance().getBoolean("quick_reply", false)) {
            mBinding.tvSmsQuickReply.text = getString(R.string.watch_on)
        } else {
            mBinding.tvSmsQuickReply.text = getString(R.string.watch_off)
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .navigationBarColor(com.evterio.mvvmlibs.R.color.white)
            .navigationBarDarkIcon(true)
            .statusBarDarkFont(true)
            .statusBarColor(com.evterio.mvvmlibs.R.color.white)
            .init()
    }

    override fun initListener() {
        mBinding.swDelay.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            mBinding.layoutDelayTime.visibility =
                if (isChecked) View.VISIBLE else View.GONE
            // The switch state is stored twice: "delay" restores this screen, and
            // "call_timeout_enable" holds the enabled flag under SPManager.
            SPUtils.getInstance().put("delay", isChecked)
            SPManager.getInstance().setBooleanValueToSP("call_timeout_enable", isChecked)
            // Toggling stores the saved "delay_time" seconds in milliseconds, 3000 ms by default.
            SPManager.getInstance().setIntValueToSP(
                "call_timeout",
                SPUtils.getInstance().getString("delay_time", "3").toInt() * 1000
            )
        }
        mBinding.layoutDelayTime.setOnClickListener {
            CustomCommonPicket(this, getString(R.string.txt_delay_duration)).apply {
                setPickerData(mViewModel.getDelayTimeList())
                // Each picker entry must be a whole-number string, or toInt throws; for example
                // "5" is shown as "5s" and saved as call_timeout 5000.
                setCommonPickerListener { position, content ->
                    mBinding.tvTime.text = "${content}s"
                    SPUtils.getInstance().put("delay_time", content)
                    SPManager.getInstance().setIntValueToSP("call_timeout", content.toInt() * 1000)
                }
            }.let {
                XPopup.Builder(this)
                    .borderRadius(42f)
                    .isDarkTheme(false)
                    .asCustom(it)
                    .show()
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        observe(mViewModel.mBT3DeviceSwitchEvent) {
            // A value of 1 selects the Bluetooth-call row and asks for permissions in BLE mode.
            // Any other value turns Bluetooth calling off and rebuilds the screen from stored
            // state.
            if (it == 1) {
                phoneFunSelectAdapter.setSelectPosition(2)
                requestPermission(true)
            } else {
                setBluetoothCall(false)
                getStatus()
            }
        }
    }

    private fun getStatus() {
        // Setting isChecked here does not persist anything, because the listener ignores changes
        // that are not pressed.
        mBinding.swDelay.isChecked = SPUtils.getInstance().getBoolean("delay", false)
        mBinding.layoutDelayTime.visibility =
            if (mBinding.swDelay.isChecked) View.VISIBLE else View.GONE
        // The default of "3" seconds matches the default used when the delay switch is toggled.
        mBinding.tvTime.text = SPUtils.getInstance().getString("delay_time", "3") + "s"
        // When call notification is on, row 2 is chosen if "ble_phone" is stored as true.
        // Otherwise row 1 is chosen and permissions are requested again, which on success also
        // shows the delay section.
        if (APPNotificationMamager.isCallOpen()) {
            isShowQuickView(true)
            if (isBlePhone()) {
                phoneFunSelectAdapter.setSelectPosition(2)
            } else {
                phoneFunSelectAdapter.setSelectPosition(1)
                requestPermission()
            }
        } else {
            // Call notification off means row 0 keeps its selection and the delay and quick-reply
            // sections are hidden.
            closePhone()
        }
    }

    private fun setPhoneFunAdapter() {
        mBinding.recyclerPhone.layoutManager = LinearLayoutManager(this)
        mViewModel.getFunctionSelectList().let {
            // With fewer than three options there is no Bluetooth-call row, so the guide link is
            // hidden.
            if (it.size < 3) mBinding.tvSolve.visibility = View.GONE
            // The adapter and its click listener are created only once; the RecyclerView is
            // attached to it on every call.
            if (!this::phoneFunSelectAdapter.isInitialized) {
                phoneFunSelectAdapter = PhoneFunSelectAdapter(it.toMutableList())
                phoneFunSelectAdapter.setOnItemClickListener { adapter, _, position ->
                    phoneFunSelectAdapter.setSelectPosition(position)
                    when (position) {
                        // Row 0 turns off call notification and Bluetooth calling. Rows 1 and 2
                        // change nothing until the permission callback reports that everything was
                        // granted.
                        0 -> {
                            closePhone()
                            setBluetoothCall(false)
                        }
                        1 -> requestPermission()
                        2 -> requestPermission(true)
                    }
                }
            }
            mBinding.recyclerPhone.adapter = phoneFunSelectAdapter
        }
    }

    private fun closePhone() {
        APPNotificationMamager.setCallNotify(false)
        isShowDelayView(false)
        isShowQuickView(false)
    }

    /**
     * isBle selects Bluetooth calling (true) or phone-notification reminders (false) once
     * permissions are granted.
     */
    private fun requestPermission(isBle: Boolean = false) {
        PermissionUtils.permissionGroup(PermissionConstants.SMS, PermissionConstants.CONTACTS, PermissionConstants.PHONE)
            .explain { transActivity, _, chainTask ->
                PermissionHelper.showCallRemindExplainDialog(transActivity, chainTask) {
                    // The lambda handed to the explain dialog moves the selection back to row 0.
                    phoneFunSelectAdapter.setSelectPosition(0)
                }
            }
            .callback { isAllGranted, grantedList, deniedForeverList, deniedList ->
                Logs.d("requestPermission " + grantedList.toString() + " == " + isAllGranted + " === " + deniedList.toString())
                if (isAllGranted) {
                    APPNotificationMamager.setCallNotify(true)
                    isShowQuickView(true)
                    QCYWatchManager.getInstance().registerPhoneStateListener()
                    // In Bluetooth-call mode the delay section is hidden; in notification mode it
                    // is shown and Bluetooth calling is switched off.
                    if (isBle) {
                        setBluetoothCall(true)
                        isShowDelayView(false)
                    } else {
                        setBluetoothCall(false)
                        isShowDelayView(true)
                    }
                }
                // Checked separately from isAllGranted. Any permanently denied permission sends
                // the user to the app settings dialog.
                if (deniedForeverList.isNotEmpty()) {
                    PermissionHelper.showOpenAppSettingDialog(
                        this,
                        getString(R.string.permission_denied_forever_call)
                    )
                }
            }
            .request()
    }

    private fun setBluetoothCall(value: Boolean) {
        // On watches without BT3 support "ble_phone" is never written, so isBlePhone keeps its
        // earlier value.
        if (QCYWatchManager.getInstance().isSupportBT3) {
            SPUtils.getInstance().put("ble_phone", value)
            QCYWatchManager.getInstance().openDeviceBt3(value)
        }
    }

    private fun isShowDelayView(isShow: Boolean) {
        if (isShow){
            mBinding.tvDelay.visibility = View.VISIBLE
            mBinding.layoutDelay.visibility = View.VISIBLE
        }else{
            mBinding.tvDelay.visibility = View.GONE
            mBinding.layoutDelay.visibility = View.GONE
        }
    }

    private fun isShowQuickView(isShow: Boolean) {
        // If the watch cannot customize SMS replies, the section stays hidden whatever isShow is,
        // and no status is sent to the watch.
        if (!QCYWatchManager.getInstance().isSupportCustomizeSMSReply){
            mBinding.tvReplySms.visibility = View.GONE
            mBinding.layoutSmsReply.visibility = View.GONE
            return
        }
        if (isShow){
            mBinding.tvReplySms.visibility = View.VISIBLE
            mBinding.layoutSmsReply.visibility = View.VISIBLE
            QCYWatchManager.getInstance().sendEndCallReplySmsStatus(true)
        }else{
            mBinding.tvReplySms.visibility = View.GONE
            mBinding.layoutSmsReply.visibility = View.GONE
            // Hiding also clears "quick_reply", so onStart will then show it as off.
            SPUtils.getInstance().put("quick_reply", false)
            QCYWatchManager.getInstance().sendEndCallReplySmsStatus(false)
        }
    }

    private fun isFunctionSupport(){
        // Each section is hidden when its capability is missing. The shared telephone heading
        // disappears only when both contacts and SOS contacts are unsupported.
        if (!QCYWatchManager.getInstance().isSupportContacts){
            mBinding.layoutTopContacts.visibility = View.GONE
        }
        if (!QCYWatchManager.getInstance().isSupportSOSContacts){
            mBinding.layoutSosContacts.visibility = View.GONE
        }
        if (!QCYWatchManager.getInstance().isSupportContacts && !QCYWatchManager.getInstance().isSupportSOSContacts){
            mBinding.tvTelephone.visibility = View.GONE
        }
        if (!QCYWatchManager.getInstance().isSupportCustomizeSMSReply){
            mBinding.tvReplySms.visibility = View.GONE
            mBinding.layoutSmsReply.visibility = View.GONE
        }
    }

    private fun isBlePhone(): Boolean {
        // Defaults to false, so without a stored value getStatus picks the notification row.
        return SPUtils.getInstance().getBoolean("ble_phone", false)
    }
}
