package com.renmeza.earphonesetup.v3ui.mamager.watchmodel

import com.blankj.utilcode.util.ThreadUtils
import com.valrevia.smable3.component.BleConnector

/**
 * 发送账号Id
 */
class SendAccountIdTask : ThreadUtils.SimpleTask<Int>() {
    /**
     * Runs BleConnector.unbind() on a background thread and always returns 1.
     */
    override fun doInBackground(): Int {
        BleConnector.unbind()
        return 1
    }

    override fun onSuccess(result: Int?) {

    }

}
