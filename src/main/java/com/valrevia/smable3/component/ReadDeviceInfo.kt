/*
 * Captures one device info object at construction and delivers it to onReadDeviceInfo each time it
 * is invoked.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleDeviceInfo

internal class ReadDeviceInfo(
    private val deviceInfo: BleDeviceInfo,
) : (BleHandleCallback) -> Unit {
    override fun invoke(
        callback: BleHandleCallback,
    ) {
        callback.onReadDeviceInfo(deviceInfo)
    }
}
