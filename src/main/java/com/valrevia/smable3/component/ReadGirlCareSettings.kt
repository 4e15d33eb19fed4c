/*
 * Stores one BleGirlCareSettings value and, when invoked with a callback, hands it unchanged to
 * onReadGirlCareSettings.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleGirlCareSettings

internal class ReadGirlCareSettings(
        private val girlCareSettings: BleGirlCareSettings
) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadGirlCareSettings(girlCareSettings)
    }
}
