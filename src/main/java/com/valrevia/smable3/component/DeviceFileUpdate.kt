/*
 * Stores one device file and, when invoked with a callback, hands it to onDeviceFileUpdate.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleDeviceFile

internal class DeviceFileUpdate(
        private val deviceFile: BleDeviceFile
) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onDeviceFileUpdate(deviceFile)
    }
}
