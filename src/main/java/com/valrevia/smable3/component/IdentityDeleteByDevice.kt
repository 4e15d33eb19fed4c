/*
 * Carries the isReply flag from construction and passes it to onIdentityDeleteByDevice each time
 * it is invoked.
 */
package com.valrevia.smable3.component

internal class IdentityDeleteByDevice(
    private val isReply: Boolean,
) : (BleHandleCallback) -> Unit {
    override fun invoke(
        callback: BleHandleCallback,
    ) {
        callback.onIdentityDeleteByDevice(isReply)
    }
}
