/*
 * Logs in through BleConnector with the cached device id; BleCache.mDeviceInfo must be set before
 * invocation or the !! operator throws.
 */
package com.valrevia.smable3.component

internal object LoginWithCachedId : () -> Unit {
    override fun invoke() {
        BleConnector.login(id = BleCache.mDeviceInfo!!.mId)
    }
}
