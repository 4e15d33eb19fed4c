/*
 * Holds a deletion status from construction and passes it unchanged to onIdentityDelete on every
 * invocation.
 */
package com.valrevia.smable3.component

internal class IdentityDelete(
    private val status: Boolean,
) : (BleHandleCallback) -> Unit {
    override fun invoke(
        callback: BleHandleCallback,
    ) {
        callback.onIdentityDelete(status)
    }
}
