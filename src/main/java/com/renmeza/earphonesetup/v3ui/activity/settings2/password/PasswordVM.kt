/*
 * Updates the current watch's password settings. Each method edits the stored watch bean, saves
 * it, then sends the on/off flag as 1 or 0 together with the password to the watch. Both methods
 * do nothing when there is no current watch.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.password

import android.app.Application
import com.evterio.mvvmlibs.BaseViewModel
import com.evterio.mvvmlibs.event.SingleLiveEvent
import com.renmeza.earphonesetup.v3ui.mamager.QCYWatchManager

class PasswordVM(app: Application) : BaseViewModel(app) {
    val isAutoRateCheckEvent = SingleLiveEvent<Boolean>()

    fun setPassWord(password: String) {
        var bean = QCYWatchManager.getInstance().getCurWatchBean()
        if (bean != null) {
            // The flag comes from the stored state, so changing the password leaves the lock on or
            // off as it was.
            var switch = if (bean.passwordSwitch) 1 else 0
            bean.password = password
            bean.save()
            QCYWatchManager.getInstance().setWatchPassword(switch, password)
        }
    }

    fun setPassWordSwitch(open: Boolean) {
        val watchBean = QCYWatchManager.getInstance().getCurWatchBean()

        watchBean?.let {
            // A missing password, or one that is not four characters long, is replaced by "0000";
            // for example, a stored "12345" is saved and sent as "0000".
            var password = watchBean?.password ?: "0000"
            if (password.length != 4) {
                password = "0000"
            }
            var switch01 = if (open) 1 else 0
            watchBean?.passwordSwitch = open
            watchBean?.password = password
            watchBean.save()
            QCYWatchManager.getInstance().setWatchPassword(switch01, password)

        }
    }



}
