package com.renmeza.earphonesetup.v3ui.mamager.watchmodel

import com.blankj.utilcode.util.ThreadUtils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import kotlin.random.Random

/**
 * 发送账号Id
 */
class SendAccountIdTask : ThreadUtils.SimpleTask<Int>() {
    /**
     * Creates a new random 32-bit identity on the watch on a background thread, as
     * JLWatchManager.sendAccountId does, and always returns 1.
     */
    override fun doInBackground(): Int {
        BleConnector.sendInt32(BleKey.IDENTITY, BleKeyFlag.CREATE, Random.nextInt())
        return 1
    }

    override fun onSuccess(result: Int?) {

    }

}
