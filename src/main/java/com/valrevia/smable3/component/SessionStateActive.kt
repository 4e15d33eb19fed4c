/*
 * A stateless function object that reports the session state as active (true) to the callback.
 */
package com.valrevia.smable3.component

internal object SessionStateActive : (BleHandleCallback) -> Unit {
    override fun invoke(
        callback: BleHandleCallback,
    ) {
        callback.onSessionStateChange(true)
    }
}
