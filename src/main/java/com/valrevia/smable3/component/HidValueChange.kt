/*
 * Stores an integer value and forwards it to onHIDValueChange when invoked.
 */
package com.valrevia.smable3.component

internal class HidValueChange(
        private val value: Int
) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onHIDValueChange(value)
    }
}
