/*
 * Stores one double-screen settings entity and, when invoked with a callback, hands it unchanged
 * to onReadDoubleScreenSettings.
 */
package com.valrevia.smable3.component

import com.valrevia.smable3.entity.BleDoubleScreenSettings

internal class ReadDoubleScreenSettings(
        private val doubleScreen: BleDoubleScreenSettings
) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onReadDoubleScreenSettings(doubleScreen)
    }
}
