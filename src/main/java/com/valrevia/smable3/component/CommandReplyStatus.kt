/*
 * Captures a key, flag and status at construction and, when invoked with a callback, passes all
 * three unchanged to onCommandReply.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag

internal class CommandReplyStatus(
        private val bleKey: BleKey,
        private val bleKeyFlag: BleKeyFlag,
        private val status: Boolean,
) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onCommandReply(bleKey, bleKeyFlag, status)
    }
}
