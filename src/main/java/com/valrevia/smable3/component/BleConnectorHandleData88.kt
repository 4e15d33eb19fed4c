package com.valrevia.smable3.component

internal object BleConnectorHandleData88 : (BleHandleCallback) -> Unit {
    override fun invoke(
        callback: BleHandleCallback,
    ) {
        // Reports failure without device info, the same as BleConnectorHandleData85.
        callback.onIdentityCreate(false, null)
    }
}
