/*
 * Stores an integer state and forwards it to onHIDState when invoked.
 */
package com.valrevia.smable3.component

internal class HidState(
        private val state: Int
) : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onHIDState(state)
    }
}
