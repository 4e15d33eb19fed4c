/*
 * A settings screen with three switches that turn the step, calorie and distance daily-goal
 * reminders on or off. On setup it sets the title and asks UpToStandardVM to load the current goal
 * switches. Each switch click sends the new checked state to the view model. Three observers copy
 * the view model's switch events back onto the switches.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.moresetting

import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityUpToStandardBinding

class UpToStandardActivity : CYDataBindingBaseActivity<ActivityUpToStandardBinding,
        UpToStandardVM>(R.layout.activity_up_to_standard) {
    override fun initData() {
        mBinding.titleLayout.titleTv.text = resources.getString(R.string.setting_compliance_reminder)
        mViewModel.getDailyGoal()
    }

    override fun initListener() {
        mBinding.titleLayout.backImg.setOnClickListener { finish() }
        // By the time the click listener runs, the switch has already toggled, so isChecked holds
        // the new state being requested.
        mBinding.walkSwitch.setOnClickListener {
            mViewModel.setStepSwtich(mBinding.walkSwitch.isChecked)
        }
        mBinding.consumeSwitch.setOnClickListener {
            mViewModel.setCalSwtich(mBinding.consumeSwitch.isChecked)
        }
        mBinding.distanceSwitch.setOnClickListener {
            mViewModel.setDistanceSwtich(mBinding.distanceSwitch.isChecked)
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        observe(mViewModel.stepTaskSwitchEvent){
            // Null values are skipped, so the switch keeps whatever state it already shows.
            if(it!=null){
                mBinding.walkSwitch.isChecked = it
            }
        }
        observe(mViewModel.calTaskSwitchEvent){
            if(it!=null){
                mBinding.consumeSwitch.isChecked = it
            }
        }
        observe(mViewModel.distanceTargetSwitchEvent){
            if(it!=null){
                mBinding.distanceSwitch.isChecked = it
            }
        }
    }
}
