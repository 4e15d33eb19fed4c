/*
 * Stores one sport data entity at construction and, when invoked with a callback, hands it to
 * onDeviceSportDataUpdate.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleDeviceSportData

internal class DeviceSportDataUpdate(
        private val deviceSportData: BleDeviceSportData
) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onDeviceSportDataUpdate(deviceSportData)
    }
}
