/*
 * Edits the current watch's standby dial settings: an on/off switch, a choice between all day and
 * a time window, and start and end times held as minutes since midnight. initData copies the
 * values from QCYWatchManager's current device into local fields. The listeners and dialogs change
 * only those fields and set isChange. saveSetting writes them back to the device bean, persists it
 * and sends them through QCYWatchManager. Leaving with unsaved changes asks whether to save or
 * discard first.
 */
package com.renmeza.earphonesetup.v3ui.activity.standby

import android.view.View
import com.hjq.bar.TitleBar
import com.evterio.mvvmlibs.BaseViewModel
import com.renmeza.base.CYAppBarBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActStandbyDialBinding
import com.renmeza.earphonesetup.utils.DialogUtilsV2
import com.renmeza.earphonesetup.v3ui.bean.QCYWatchBean
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.weight.HourMinuteDialog
import com.renmeza.manager.ToastManager

class StandbyDialActivity :
    CYAppBarBaseActivity<ActStandbyDialBinding, BaseViewModel>(R.layout.act_standby_dial) {

    /**
     * Null when no device is current; then initData leaves the defaults in place.
     */
    private var curWatch: QCYWatchBean? = null
    private var mStandbyEnable = 0//待机表盘开关
    private var mAllEnable = 0//全天开关
    private var startTime = 0//开始时间
    private var endTime = 0//结束时间
    /**
     * Set by every edit and cleared by saveSetting; while it is true, onBackPressed asks before
     * leaving.
     */
    private var isChange = false

    override fun initAppBar() {
        titleBar.setTitle(getString(R.string.txt_breath_screen_display))
        titleBar.setRightTitle(getString(R.string.save))
    }

    override fun onRightClick(titleBar: TitleBar) {
        saveSetting()
    }

    /**
     * Without unsaved changes the normal back behaviour runs. Otherwise a save/cancel dialog
     * decides, and cancel finishes without saving.
     */
    override fun onBackPressed() {
        if (isChange) {
            DialogUtilsV2.createMessageDialog(
                this, getString(R.string.common_tip), getString(R.string.watchsetting_save_tip),
                getString(R.string.save), getString(R.string.dialog_cancel),
                object : DialogUtilsV2.CommonDialogListener {
                    override fun onOk(): Boolean {
                        // Start and end both 0 (00:00) is refused with a tip and the activity
                        // stays open; any other pair is saved and the screen closes.
                        if (startTime == 0 && endTime == 0) {
                            ToastManager.show(
                                this@StandbyDialActivity,
                                R.string.tip_start_time
                            )
                        } else {
                            saveSetting()
                            finish()
                        }
                        return true
                    }

                    override fun onCancel(): Boolean {
                        finish()
                        return true
                    }

                }
            ).show()
        } else {
            super.onBackPressed()
        }
    }

    override fun initListener() {
        mBinding.swStandby.setOnCheckedChangeListener { compoundButton, b ->
            isChange = true
            // With the switch on, the start and end rows show only when the all-day option is off.
            // Switching off hides them along with the time-period row.
            if (b) {
                mStandbyEnable = 1
                if (mAllEnable == 1) {
                    isShowTime(false)
                } else {
                    isShowTime(true)
                }
            } else {
                mStandbyEnable = 0
                isShowTime(false)
            }
            mBinding.sbTimePeriod.visibility = if (b) View.VISIBLE else View.GONE
        }
        mBinding.sbTimePeriod.setOnClickListener {
            val timePeriodDialog = TimePeriodDialog.newInstance()
            timePeriodDialog.setCallBack { t, str ->
                isChange = true
                mBinding.sbTimePeriod.setRightText(str)
                // A t of 0 from the dialog selects all day, which hides the time rows and sets
                // mAllEnable to 1; any other value selects a custom window.
                if (t == 0) {
                    isShowTime(false)
                    mAllEnable = 1
                } else {
                    isShowTime(true)
                    mAllEnable = 0
                }
            }
            timePeriodDialog.show(supportFragmentManager, "TimePeriodDialog")
        }
        mBinding.sbStartTime.setOnClickListener {
            setStartTimeDialog()
        }
        mBinding.sbEndTime.setOnClickListener {
            setEndTimeDialog()
        }
    }

    override fun initData() {
        curWatch = QCYWatchManager.getInstance().currentDevice
        curWatch?.let { watchBean ->
            mStandbyEnable = watchBean.standbyEnable
            mAllEnable = watchBean.allEnable
            startTime = watchBean.standbyStartMinute
            endTime = watchBean.standbyEndMinute

            // The all-day check below runs whatever this branch does, so it decides the final
            // visibility of the time rows.
            if (mStandbyEnable == 1) {
                mBinding.swStandby.setChecked(mStandbyEnable == 1)
            } else {
                isShowTime(false)
            }
            if (mAllEnable == 1) {
                mBinding.sbTimePeriod.setRightText(getString(R.string.txt_time_period1))
                isShowTime(false)
            } else {
                isShowTime(true)
                mBinding.sbTimePeriod.setRightText(getString(R.string.txt_time_period2))
            }
            // Minutes since midnight are shown as HH:mm. For example, 510 gives 510/60 = 8 and
            // 510%60 = 30, so 08:30.
            mBinding.sbStartTime.setRightText(
                String.format(
                    "%02d:%02d",
                    watchBean.standbyStartMinute / 60, watchBean.standbyStartMinute % 60
                )
            )
            mBinding.sbEndTime.setRightText(
                String.format(
                    "%02d:%02d",
                    watchBean.standbyEndMinute / 60, watchBean.standbyEndMinute % 60
                )
            )
        }
    }

    private fun setStartTimeDialog() {
        val hourMinuteDialog = HourMinuteDialog.newInstance()
        hourMinuteDialog.setTitleString(mBinding.sbStartTime.getLeftText().toString())
        hourMinuteDialog.setHourValue(startTime / 60)
        hourMinuteDialog.setMinuteValue(startTime % 60)
        hourMinuteDialog.setCallBack { hour, minute ->
            isChange = true
            // The picked time is stored as hour*60+minute, so 22:15 becomes 1335.
            startTime = hour * 60 + minute
            mBinding.sbStartTime.setRightText(minute2String(startTime))
        }
        hourMinuteDialog.show(supportFragmentManager, "start")
    }

    private fun setEndTimeDialog() {
        val hourMinuteDialog = HourMinuteDialog.newInstance()
        hourMinuteDialog.setTitleString(mBinding.sbEndTime.getLeftText().toString())
        hourMinuteDialog.setHourValue(endTime / 60)
        hourMinuteDialog.setMinuteValue(endTime % 60)
        hourMinuteDialog.setCallBack { hour, minute ->
            isChange = true
            endTime = hour * 60 + minute
            mBinding.sbEndTime.setRightText(minute2String(endTime))
        }
        hourMinuteDialog.show(supportFragmentManager, "end")
    }

    private fun saveSetting() {
        // Cleared first, so a back press after saving leaves without the prompt.
        isChange = false
        curWatch?.let {
            it.standbyEnable = mStandbyEnable
            it.allEnable = mAllEnable
            it.standbyStartMinute = startTime
            it.standbyEndMinute = endTime
            it.save()
        }
        // Sent even when curWatch is null. In that case only the values edited on this screen, or
        // the zero defaults, are sent.
        QCYWatchManager.getInstance()
            .setStandbyDial(mStandbyEnable, mAllEnable, startTime, endTime)
        ToastManager.show(this, getString(R.string.watch_tip_setsuccess))
    }

    private fun minute2String(minute: Int): String {
        return String.format("%02d:%02d", minute / 60, minute % 60)
    }

    /**
     * Toggles the start and end rows together; GONE removes them from the layout.
     */
    private fun isShowTime(isShow: Boolean) {
        mBinding.sbStartTime.visibility = if (isShow) View.VISIBLE else View.GONE
        mBinding.sbEndTime.visibility = if (isShow) View.VISIBLE else View.GONE
    }

}
