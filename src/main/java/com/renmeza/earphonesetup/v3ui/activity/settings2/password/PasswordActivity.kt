/*
 * Lets the user change the current watch's password. The saved password is shown as the hint. The
 * Save button accepts only input that is exactly four characters long after trimming, passes it to
 * PasswordVM.setPassWord and closes the screen. Any other length shows a toast and keeps the
 * screen open. The back button closes the screen without saving.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.password

import android.view.View
import com.renmeza.base.CYDataBindingBaseActivity
import com.renmeza.earphonesetup.R
import com.renmeza.earphonesetup.databinding.ActivityWatchPwdBinding
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager
import com.renmeza.manager.ToastManager

class PasswordActivity : CYDataBindingBaseActivity<ActivityWatchPwdBinding, PasswordVM>(R.layout.activity_watch_pwd) {
    override fun initData() {
        mBinding.run {

            titleLayout.titleTv.text = resources.getString(R.string.modify_password)
            titleLayout.rightTv.visibility = View.VISIBLE
            titleLayout.rightTv.text = resources.getString(R.string.userinfo_save)
            // With no current watch the hint is null.
            passwordEdit.hint = QCYWatchManager.getInstance().getCurWatchBean()?.password
        }
    }

    override fun initListener() {
        mBinding.run {
            titleLayout.backImg.setOnClickListener {
                finish()
            }
            titleLayout.rightTv.setOnClickListener {
                var password = passwordEdit.text.trim().toString()
                // Only the length is checked, after the ends are trimmed; for example " 1234 "
                // becomes "1234" and is accepted.
                if (password.length == 4) {
                    mViewModel.setPassWord(password)
                    // The screen closes even when setPassWord finds no current watch and does
                    // nothing.
                    finish()
                } else {
                    ToastManager.show(this@PasswordActivity, resources.getString(R.string.watch_password_tip));
                }
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()


    }
}
