/*
 * Captures a key and flag and, when invoked, reports them to onCommandReply with the status fixed
 * to true.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag

internal class CommandReplySuccess(
        private val bleKey: BleKey,
        private val bleKeyFlag: BleKeyFlag
) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onCommandReply(bleKey, bleKeyFlag, true)
    }
}
