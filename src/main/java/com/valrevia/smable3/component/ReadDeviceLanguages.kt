/*
 * Stores the device languages entity and, when invoked with a callback, hands it to
 * onReadDeviceLanguages.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleDeviceLanguages

internal class ReadDeviceLanguages(
        private val deviceLanguages: BleDeviceLanguages
) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadDeviceLanguages(deviceLanguages)
    }
}
