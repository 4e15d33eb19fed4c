/*
 * Stores one BleBloodOxyGenSettings value and, when invoked with a callback, hands it unchanged to
 * onReadBloodOxyGenSettings.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleBloodOxyGenSettings

internal class ReadBloodOxyGenSettings(
        private val bloodOxyGenSettings: BleBloodOxyGenSettings
) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadBloodOxyGenSettings(bloodOxyGenSettings)
    }
}
