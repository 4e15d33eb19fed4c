/*
 * Logs a throwable's message at error level, usable as any (Throwable) -> Unit handler.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel

import com.yc.nadalsdk.log.LogUtils

internal object DialUpdateErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        LogUtils.e("UTEWatchManager", "throwable：${throwable.message}")
    }
}
