/*
 * Stores a command key and flag when built, then, each time it is invoked with a callback, reports
 * that command's reply as successful.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag

internal class CommandReplySuccessAlt(
    private val bleKey: BleKey,
    private val bleKeyFlag: BleKeyFlag,
) : (BleHandleCallback) -> Unit {
    override fun invoke(
        callback: BleHandleCallback,
    ) {
        callback.onCommandReply(bleKey, bleKeyFlag, true)
    }
}
