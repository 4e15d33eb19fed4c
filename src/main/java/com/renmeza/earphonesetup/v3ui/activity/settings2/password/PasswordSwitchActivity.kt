/*
 * Screen with an on/off switch for the watch password lock and a row that opens PasswordActivity
 * to change the password. The switch starts from the current watch's stored state. Each click
 * sends the new state through PasswordVM.setPassWordSwitch.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.password

import android.content.Intent
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityPasswordSwitchBinding
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager

class PasswordSwitchActivity : CYDataBindingBaseActivity<ActivityPasswordSwitchBinding, PasswordVM>(R.layout.activity_password_switch) {
    override fun initData() {
        mBinding.run {
            titleLayout.titleTv.text = resources.getString(R.string.watch_password)
            // Shows off when there is no current watch.
            passwordSwitch.isChecked = QCYWatchManager.getInstance().getCurWatchBean()?.passwordSwitch ?: false
        }
    }

    override fun initListener() {
        mBinding.run {
            titleLayout.backImg.setOnClickListener {
                finish()
            }
            setPasswordLayout.setOnClickListener {
                startActivity(Intent(this@PasswordSwitchActivity, PasswordActivity::class.java))
            }
            // By the time the click listener runs, isChecked already holds the new state.
            passwordSwitch.setOnClickListener {
                mViewModel.setPassWordSwitch(passwordSwitch.isChecked)
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()


    }
}
