/*
 * Reports a successful identity creation with the device info that BleCache holds when invoked,
 * not when the object is created.
 */
package com.valrevia.smable3.component

internal object IdentityCreateSuccess : (BleHandleCallback) -> Unit {
    override fun invoke(
        callback: BleHandleCallback,
    ) {
        callback.onIdentityCreate(true, BleCache.mDeviceInfo)
    }
}
