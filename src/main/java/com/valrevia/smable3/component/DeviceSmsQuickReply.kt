/*
 * Stores one SMS quick-reply entity and, when invoked with a callback, hands it to
 * onDeviceSMSQuickReply.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleSMSQuickReply

internal class DeviceSmsQuickReply(
        private val bleSMSQuickReply: BleSMSQuickReply
) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onDeviceSMSQuickReply(bleSMSQuickReply)
    }
}
