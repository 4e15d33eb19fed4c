package com.valrevia.smable3.component

internal object IdentityCreateFailedAlt : (BleHandleCallback) -> Unit {
    override fun invoke(
        callback: BleHandleCallback,
    ) {
        // Reports failure without device info, the same as IdentityCreateFailed.
        callback.onIdentityCreate(false, null)
    }
}
