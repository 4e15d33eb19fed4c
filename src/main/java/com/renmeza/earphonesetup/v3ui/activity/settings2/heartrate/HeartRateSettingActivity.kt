/*
 * Heart rate settings screen for a connected watch. initData requests watch data and hides the
 * sport warning rows when QCYWatchManager reports no support. initListener connects each switch
 * and value row to a HeartRateVM setter. Each value row opens a HeartRateDialog whose type depends
 * on isTest, and the chosen value is passed to the matching setter. initViewObservable sets switch
 * states, row visibility and value labels from the view model's events, so the screen shows what
 * the view model holds rather than what was last tapped.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.heartrate

import android.util.Log
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityHeartRateSettingBinding
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.earphonesetup.v3ui.utils.visibleOrGone
import com.renmeza.earphonesetup.v3ui.weight.HeartRateDialog

class HeartRateSettingActivity :
    CYDataBindingBaseActivity<ActivityHeartRateSettingBinding, HeartRateVM>(R.layout.activity_heart_rate_setting) {

    /**
     * Selects the test variants of the dialog types; only onTestModeLongClick sets it, and nothing
     * in this class sets it back to false.
     */
    var isTest: Boolean = false
    override fun initData() {
        mBinding.titleLayout.titleTv.text = resources.getString(R.string.watch_setting_heartrate)
        mViewModel.updateWatchData()
        mBinding.titleLayout.titleTv.isSelected = true
        var isSupportHeartSport = QCYWatchManager.getInstance().isSupportHeartSportWarn
        // Hides both sport warning rows when the feature is unsupported; the isSportRateCheckEvent
        // observer also sets sportWarningMaxLayout, so whichever runs later decides that row's
        // visibility.
        mBinding.sportWarningLayout.visibleOrGone(isSupportHeartSport)
        mBinding.sportWarningMaxLayout.visibleOrGone(isSupportHeartSport)
    }

    override fun initListener() {
        mBinding.titleLayout.backImg.setOnClickListener {
            finish()
        }
        //自动监测
        mBinding.heartRateSwitch.setOnClickListener {
            Log.e("mToken", "heartRateSwitch.isChecked:" + mBinding.heartRateSwitch.isChecked)
            mViewModel.setWatch24HourRate(mBinding.heartRateSwitch.isChecked)
        }
        //心率预警状态
        mBinding.heartRateWarningSwitch.setOnClickListener {
            mViewModel.setAlertHeartRateOn(mBinding.heartRateWarningSwitch.isChecked)
        }
        // Only the value from the dialog callback is forwarded and index is ignored; the label is
        // not set here but by the highestRateEvent observer.
        mBinding.maxHeartRateLayout.setOnClickListener {
            val dialog = HeartRateDialog.newInstance()
            if (isTest) {
                dialog.setData(HeartRateDialog.TYPE_HIGHEST_HEARTRATE_TEST)
            } else {
                dialog.setData(HeartRateDialog.TYPE_HIGHEST_HEARTRATE)
            }
            dialog.setCallBack { index, value ->
                mViewModel.setAlertMaxHeart(value)
            }
            dialog.show(supportFragmentManager, "HeartRateDialog")
        }
        // This row is only visible when alerts are on and the watch supports a minimum alert, as
        // decided in the isAlertHeartRateOnEvent observer.
        mBinding.minHeartRateLayout.setOnClickListener {
            val dialog = HeartRateDialog.newInstance()
            if (isTest) {
                dialog.setData(HeartRateDialog.TYPE_LOWEST_HEARTRATE_TEST)
            } else {
                dialog.setData(HeartRateDialog.TYPE_LOWEST_HEARTRATE)
            }
            dialog.setCallBack { index, value ->
                mViewModel.setAlertMinHeart(value)
            }
            dialog.show(supportFragmentManager, "HeartRateDialog")
        }
        //运动心率预警
        mBinding.sportWarningSwitch.setOnClickListener {
            mViewModel.setHeartSportWarnSwitch(mBinding.sportWarningSwitch.isChecked)
        }
        // This handler does not update the label itself; the sportRateEvent observer writes it.
        mBinding.sportWarningMaxMorebtn.setOnClickListener{
            val dialog = HeartRateDialog.newInstance()
            if(isTest){
                dialog.setData(HeartRateDialog.TYPE_SPORT_HEARTRATE_TEST)
            }else{
                dialog.setData(HeartRateDialog.TYPE_SPORT_HEARTRATE)
            }
            dialog.setCallBack { index, value ->
                mViewModel.setHeartSportWarnValue(value)
            }
            dialog.show(supportFragmentManager,"HeartRateDialog")
        }

    }

    /**
     * Matches the long-click listener shape and returns true, so a long click that reaches it is
     * consumed; it turns on test dialog types for the rest of the activity and shows a toast.
     */
    private fun onTestModeLongClick(view :View): Boolean {
        isTest = true
        ToastUtils.showLong("测试模式")
        return true
    }


    override fun initViewObservable() {
        super.initViewObservable()
        // Every observer here skips null values and leaves the view unchanged.
        observe(mViewModel.isAutoRateCheckEvent) {
            it?.let {
                mBinding.heartRateSwitch.isChecked = it
            }
        }
        observe(mViewModel.isAlertHeartRateOnEvent){
            it?.let {
                mBinding.heartRateWarningSwitch.isChecked = it
                // When alerts are on, the max row always shows and the min row needs
                // isSupportAlertMinHeart; when alerts are off, both rows are hidden.
                if (it) {
                    mBinding.maxHeartRateLayout.visibility = View.VISIBLE
                    if (QCYWatchManager.getInstance().isSupportAlertMinHeart) {
                        mBinding.minHeartRateLayout.visibility = View.VISIBLE
                    } else {
                        mBinding.minHeartRateLayout.visibility = View.GONE
                    }
                } else {
                    mBinding.maxHeartRateLayout.visibility = View.GONE
                    mBinding.minHeartRateLayout.visibility = View.GONE
                }
            }
        }
        observe(mViewModel.highestRateEvent) {
            it?.let {
                // The label is the value, a space, then the minutes2 string; for example, 120
                // shows as "120 " followed by that string.
                mBinding.maxHeartRateMorebtn.text =
                    "${it} " + resources.getString(R.string.minutes2)
            }
        }
        observe(mViewModel.lowestRateEvent) {
            it?.let {
                mBinding.minHeartRateMorebtn.text =
                    "${it} " + resources.getString(R.string.minutes2)
            }
        }
        observe(mViewModel.sportRateEvent){
            it?.let{
                var rate = it
                // A value of 0 is displayed as 166, so 0 shows "166 " followed by minutes2; any
                // other value is shown unchanged.
                if(rate==0){
                    rate = 166
                }
                mBinding.sportWarningMaxMorebtn.text = "${rate} "+resources.getString(R.string.minutes2)
            }
        }
        observe(mViewModel.isSportRateCheckEvent){
            it?.let {
                mBinding.sportWarningSwitch.isChecked = it
                // Turning the sport switch on shows the max row even if initData hid it as
                // unsupported.
                if (it) {
                    mBinding.sportWarningMaxLayout.visibility = View.VISIBLE
                } else {
                    mBinding.sportWarningMaxLayout.visibility = View.GONE
                }
            }
        }
    }


}
