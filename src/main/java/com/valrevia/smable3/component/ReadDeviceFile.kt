/*
 * Stores one device file and, when invoked with a callback, hands it to onReadDeviceFile.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleDeviceFile

internal class ReadDeviceFile(
        private val deviceFile: BleDeviceFile
) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadDeviceFile(deviceFile)
    }
}
