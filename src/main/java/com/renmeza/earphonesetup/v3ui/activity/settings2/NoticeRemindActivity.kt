/*
 * Holds the reminder settings menu for the watch: notification, SMS, sedentary and compliance
 * reminders. initData decides once whether the compliance row appears. onResume refreshes the
 * status labels each time the screen returns, so changes made in sub-screens show up. The SMS
 * state is read on a background thread, and its label is set when the result comes back. onClick
 * opens the matching sub-screen, and the sedentary entry requires a connected watch.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ThreadUtils
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.base.DataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActNoticeRemindBinding
import com.renmeza.earphonesetup.v3ui.activity.SettingNotificationActivity
import com.renmeza.earphonesetup.v3ui.activity.SettingSecondActivity
import com.renmeza.earphonesetup.v3ui.activity.settings2.moresetting.UpToStandardActivity
import com.renmeza.earphonesetup.v3ui.activity.settings2.sms.SMSRemindActivity
import com.renmeza.earphonesetup.v3ui.mamager.APPNotificationMamager
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.manager.ToastManager
import java.util.Locale

class NoticeRemindActivity :
    DataBindingBaseActivity<ActNoticeRemindBinding, BaseViewModel>(R.layout.act_notice_remind),
    View.OnClickListener {
    override fun initData() {
        mBinding.setVariable(1, this@NoticeRemindActivity)
        // The compliance-reminder row is shown only when the current watch reports support for it.
        if (QCYWatchManager.getInstance().isSupportUpToStandard){
            mBinding.layoutComplianceReminder.visibility = View.VISIBLE
        }else{
            mBinding.layoutComplianceReminder.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        val isMessageOpen = APPNotificationMamager.isMessageOpen()
        // Read on the main thread, unlike the SMS state below.
        mBinding.tvNoticeRemind.setText(if (isMessageOpen) R.string.watch_on else R.string.watch_off)
        var language = Locale.getDefault().language
        // For Korean locales the title uses a separate string.
        if (language.contains("ko")) {
            mBinding.noticeRemindTitle
                .text = resources.getString(R.string.txt_notice_remind_ko2)
        }

        ThreadUtils.executeBySingle(object :ThreadUtils.SimpleTask<Boolean>(){
            override fun doInBackground(): Boolean {
                 return APPNotificationMamager.isSMSOpen()
            }

            // ThreadUtils delivers onSuccess on the main thread, so the view can be updated here;
            // a null result shows "off".
            override fun onSuccess(result: Boolean?) {
                mBinding.tvSmsRemind.setText(if (result == true) R.string.watch_on else R.string.watch_off)
            }
        });
        val watch = QCYWatchManager.getInstance().curWatchBean
        // With no current watch, the sedentary label keeps its layout default.
        if (watch != null) {
            if (watch.isSedentaryOpen) {
                // The fields are minutes from midnight: start 540 and end 1080 give "09:00~18:00".
                var sedentaryStr = String.format(
                    "%02d:%02d~%02d:%02d",
                    watch.sedentaryStartMinute / 60,
                    watch.sedentaryStartMinute % 60,
                    watch.sedentaryEndMinute / 60,
                    watch.sedentaryEndMinute % 60
                )
                // S9 watches show only "on" instead of the time range.
                if (QCYWatchManager.getInstance().isS9) {
                    sedentaryStr = resources.getString(R.string.watch_on)
                }

                mBinding.tvSmsNotice.text = sedentaryStr
            } else {
                mBinding.tvSmsNotice.setText(R.string.watch_off)
            }

        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_img -> {
                finish()
            }
            R.id.layout_notice_remind -> {
                startActivity(SettingNotificationActivity::class.java)
            }
            R.id.layout_sms_remind -> {
                startActivity(SMSRemindActivity::class.java)
            }
            R.id.layout_sedentary_remind -> {
                val watch = QCYWatchManager.getInstance().curWatchBean
                // Opening sedentary settings needs a current watch connected over BLE; otherwise a
                // disconnect toast is shown.
                if (watch != null && watch.isBleConnected) {
                    val intentSecond = Intent(this, SettingSecondActivity::class.java)
                    intentSecond.putExtra("type", 2)
                    startActivity(intentSecond)
                } else {
                    ToastManager.show(this, R.string.v2_history_disconnect)
                }

            }
            R.id.layout_compliance_reminder -> {
                startActivity(UpToStandardActivity::class.java)
            }
        }
    }
}
