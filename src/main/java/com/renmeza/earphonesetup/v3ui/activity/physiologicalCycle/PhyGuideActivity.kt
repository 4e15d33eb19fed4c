/*
 * Runs first-time cycle setup. Period length, cycle length and last period date are kept only in
 * this activity's fields until Finish is pressed. Finish checks all three and hands them to
 * mViewModel.setPhysiologicalPeriod. Unlike the edit screen, none of the pickers writes to the
 * manager directly. When physiologicalPeriodEvent fires, the guide closes and opens
 * PhysiologicalDailyActivity if MenstrualCycleManager.instance.showPhyCalendar() returns true.
 */
package com.renmeza.earphonesetup.v3ui.activity.physiologicalCycle

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityPhyGuideBinding
import com.renmeza.earphonesetup.v3ui.listener.TimePickerCallBack
import com.renmeza.earphonesetup.v3ui.mamager.MenstrualCycleManager
import com.renmeza.earphonesetup.v3ui.utils.TimePickerUtil
import com.renmeza.earphonesetup.v3ui.weight.MenstrualLengthDialog
import com.renmeza.earphonesetup.v3ui.weight.PhyLengthDialog
import com.renmeza.utils.TimeUtils
import java.util.Calendar

class PhyGuideActivity :
    CYDataBindingBaseActivity<ActivityPhyGuideBinding, MenstrualVM>(R.layout.activity_phy_guide) {


    /**
     * Zero means the length has not been picked yet, and the finish button tests for exactly that
     * value. The same holds for physiologicalLg.
     */
    var menstrualPeriodLg: Int = 0
    var physiologicalLg: Int = 0
    /**
     * Null until a date is confirmed. It is passed back to the picker so that reopening it starts
     * on the previous choice.
     */
    var lastMenstrualCalendar: Calendar? = null
    /**
     * Compact yyyyMMdd form of lastMenstrualCalendar. The two are assigned together, so this is
     * non-null whenever the calendar is.
     */
    var beforeMenstrualTime: String? = null

    override fun initData() {
        mBinding.titleLayout.titleTv.text = resources.getString(R.string.physiological_period_setting)
    }

    override fun initListener() {
        super.initListener()
        mBinding.titleLayout.backImg.setOnClickListener { finish() }

        mBinding.mlengthLayout.setOnClickListener {
            var dialog = MenstrualLengthDialog.newInstance()
            dialog.setCallBack { lg ->
                Log.e("测试", "经期长度：" + lg)
                // Only the field and the label change here. Nothing is sent until Finish.
                menstrualPeriodLg = lg
                mBinding.mlengthMorebtn.setText(lg.toString() + resources.getString(R.string.day))
            }
            dialog.show(supportFragmentManager, "MenstrualLengthDialog")
        }

        mBinding.phyLengthLayout.setOnClickListener {
            var dialog = PhyLengthDialog.newInstance()
            dialog.setCallBack { lg ->
                Log.e("测试", "生理周期长度：" + lg)
                physiologicalLg = lg
                mBinding.phyMorebtn.setText(lg.toString() + resources.getString(R.string.day))
            }
            dialog.show(supportFragmentManager, "PhyLengthDialog")
            dialog.setTitle(resources.getString(R.string.physiological_period_length))
        }

        mBinding.lastMenstrualTimeLayout.setOnClickListener {
            TimePickerUtil.showPhyTimePicker(this, lastMenstrualCalendar, object : TimePickerCallBack {
                override fun onTimeConfirm(calendar: Calendar?) {
                    calendar?.let {
                        lastMenstrualCalendar = it
                        val timeStyle = TimeUtils.TimeFormat(it, "yyyy-MM-dd")
                        // The compact form is what gets sent to the view model, while the dashed
                        // form is only shown on screen.
                        beforeMenstrualTime =
                            TimeUtils.TimeFormat(lastMenstrualCalendar, "yyyyMMdd")
                        Log.e("测试", "最近一次月经时间：$timeStyle")
                        mBinding.lastMenstrualTimeMorebtn.setText(timeStyle)
                    }

                }
            })
        }

        mBinding.finishBtn.setOnClickListener {
            // The checks run in order, and the first missing value shows a toast and stops. For
            // example, with both lengths set but no date, only the last-period toast appears. Each
            // toast is the field's label followed by the not-set-yet string.
            if (menstrualPeriodLg == 0) {
                val str =
                    resources.getString(R.string.physiological_length_of_menstrual_period) + resources.getString(R.string.not_set_yet)
                ToastUtils.showShort(str)
                return@setOnClickListener
            }

            if (physiologicalLg == 0) {
                val str =
                    resources.getString(R.string.physiological_period_length) + resources.getString(R.string.not_set_yet)
                ToastUtils.showShort(str)
                return@setOnClickListener
            }
            if (lastMenstrualCalendar == null) {
                val str =
                    resources.getString(R.string.physiological_last_menstrual_time) + resources.getString(R.string.not_set_yet)
                ToastUtils.showShort(str)
                return@setOnClickListener
            }

            // All three checks passed, so beforeMenstrualTime is non-null here.
            mViewModel.setPhysiologicalPeriod(true,beforeMenstrualTime,menstrualPeriodLg,physiologicalLg)
        }
    }


    override fun initViewObservable() {
        super.initViewObservable()

        observe(mViewModel.physiologicalPeriodEvent){
            // finish does not end this block, so the calendar screen can still be started after
            // the guide is closed.
            finish()
            if(MenstrualCycleManager.instance.showPhyCalendar()){
                startActivity(PhysiologicalDailyActivity::class.java)
            }
        }


    }

}
