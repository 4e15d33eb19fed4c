/*
 * Lets the user change an existing cycle setup. The view model's menstrualRespEvent fills every
 * row. Each dialog, date picker or switch then writes its new value straight to
 * MenstrualCycleManager.instance as soon as it is confirmed, so there is no separate save step.
 * menstrualResp holds the last bean received, and the last-period row reacts only after it
 * arrives. Leaving the screen always posts a bus event before finishing.
 */
package com.renmeza.earphonesetup.v3ui.activity.physiologicalCycle

import android.view.View
import com.evterio.mvvmlibs.bus.RxBus
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityPhyEditBinding
import com.renmeza.earphonesetup.event.BusEvent
import com.renmeza.earphonesetup.v3ui.bean.MenstrualCycleBean
import com.renmeza.earphonesetup.v3ui.listener.TimePickerCallBack
import com.renmeza.earphonesetup.v3ui.mamager.MenstrualCycleManager
import com.renmeza.earphonesetup.v3ui.utils.TimePickerUtil
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls
import com.renmeza.earphonesetup.v3ui.weight.MenstrualLengthDialog
import com.renmeza.earphonesetup.v3ui.weight.PhyLengthDialog
import com.renmeza.utils.LoggerUtil
import com.renmeza.utils.TimeUtils
import java.util.Calendar

class PhyEditActivity :
    CYDataBindingBaseActivity<ActivityPhyEditBinding, MenstrualVM>(R.layout.activity_phy_edit) {

    /**
     * Last bean delivered by menstrualRespEvent. It stays null until the view model answers, and
     * while it is null taps on the last-period row do nothing.
     */
    var menstrualResp: MenstrualCycleBean? = null

    override fun initData() {
        mBinding.titleLayout.titleTv.text = resources.getString(R.string.physiological_period_setting)
        // The reminder row is hidden whenever WatchUitls.isEAWatch() returns true, though the
        // switch listener stays attached.
        mBinding.layoutRemind.visibility = if (WatchUitls.isEAWatch()) View.GONE else View.VISIBLE
        // Only starts the request. The result comes back through menstrualRespEvent, observed in
        // initViewObservable, which fills the rows.
        mViewModel.getMenstrualResp()
    }

    override fun initListener() {
        super.initListener()
        mBinding.titleLayout.backImg.setOnClickListener { onBackPressed() }

        mBinding.menstrualPeriodLgLayout.setOnClickListener {
            var dialog = MenstrualLengthDialog.newInstance()
            // The label is the chosen length followed by the localized day string. For example, 5
            // shows as "5" plus that string, and the value is pushed to the manager at the same
            // moment.
            dialog.setCallBack { lg ->
                mBinding.menstrualPeriodLgMorebtn.setText(lg.toString() + resources.getString(R.string.day))
                MenstrualCycleManager.instance.setMenstrualPeriodLg(lg)
            }
            dialog.show(supportFragmentManager, "MenstrualLengthDialog")
        }

        mBinding.physiologicalLgLayout.setOnClickListener {
            var dialog = PhyLengthDialog.newInstance()
            dialog.setCallBack { lg ->
                mBinding.physiologicalLgMorebtn.setText(lg.toString() + resources.getString(R.string.day))
                MenstrualCycleManager.instance.setPhysiologicalLg(lg)
            }
            dialog.show(supportFragmentManager, "PhyLengthDialog")
            // The title is set after show has been called on the dialog.
            dialog.setTitle(resources.getString(R.string.physiological_period_length))
        }

        mBinding.beforeMenstrualTimeLayout.setOnClickListener {
            if (menstrualResp != null) {
                // The stored date is an eight-digit yyyyMMdd string, parsed into a Calendar so the
                // picker opens on the saved day.
                val dateTime = TimeUtils.getCalendarByString(menstrualResp!!.beforeMenstrualTime, "yyyyMMdd")
                TimePickerUtil.showPhyTimePicker(this, dateTime, object : TimePickerCallBack {
                    override fun onTimeConfirm(calendar: Calendar?) {
                        calendar?.let {
                            // Two formats are produced: the dashed form for display, and the
                            // compact yyyyMMdd form for the manager, which matches what is parsed
                            // back here and in the observer.
                            val timeStyle = TimeUtils.TimeFormat(it, "yyyy-MM-dd")
                            mBinding.beforeMenstrualTimeMorebtn.setText(timeStyle)
                            val beforeMenstrualTime = TimeUtils.TimeFormat(it, "yyyyMMdd")
                            MenstrualCycleManager.instance.setBeforeMenstrualTime(beforeMenstrualTime)
                        }
                    }
                })
            }
        }

        // Programmatic setChecked in the observer also triggers this listener when the state
        // changes, so loading the screen writes the loaded reminder state back to the manager.
        mBinding.deviceReminderSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            MenstrualCycleManager.instance.setMenstrualRemine(isChecked)
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()

        observe(mViewModel.menstrualRespEvent) {
            menstrualResp = it
            LoggerUtil.e(MenstrualCycleManager.TAG, "menstrualRespEvent:"+it)
            menstrualResp?.let {
                mBinding.menstrualPeriodLgMorebtn.setText(it.menstrualPeriodLg.toString() + resources.getString(R.string.day))
                mBinding.physiologicalLgMorebtn.setText(it.physiologicalLg.toString() + resources.getString(R.string.day))
                // Turns the stored compact date into the dashed display form, by parsing it with
                // yyyyMMdd and formatting it as yyyy-MM-dd.
                val timeStyle = TimeUtils.TimeFormat(TimeUtils.getCalendarByString(it.beforeMenstrualTime,"yyyyMMdd"), "yyyy-MM-dd")
                mBinding.beforeMenstrualTimeMorebtn.setText(timeStyle)
                mBinding.deviceReminderSwitch.setChecked(it.isReminderSwitch)
            }
        }

    }

    /**
     * The back arrow also routes here, so both exits post the same event.
     */
    override fun onBackPressed() {
        // Posts a BusEvent with code 16384 and no payload on the default RxBus, which lets
        // subscribers react when the editor closes.
        RxBus.getDefault().post(BusEvent(16384, null))
        finish()
    }
}
