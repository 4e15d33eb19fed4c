/*
 * A stateless function object that reports a failed identity creation, with no device info.
 */
package com.valrevia.smable3.component

internal object IdentityCreateFailed : (BleHandleCallback) -> Unit {
    override fun invoke(
        callback: BleHandleCallback,
    ) {
        callback.onIdentityCreate(false, null)
    }
}
