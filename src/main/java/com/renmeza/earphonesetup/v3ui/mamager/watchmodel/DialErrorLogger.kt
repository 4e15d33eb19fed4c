/*
 * Logs only a throwable's message, under the DialUpdate tag, without its stack trace.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel

import com.renmeza.earphonesetup.utils.LogUtils

internal object DialErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        LogUtils.e("DialUpdate", "throwable：" + throwable.message)
    }
}
