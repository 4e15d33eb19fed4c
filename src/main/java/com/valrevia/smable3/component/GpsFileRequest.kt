/*
 * Reads BleCache.mAGpsFileUrl anew on each invocation and passes it to onDeviceRequestAGpsFile.
 */
package com.valrevia.smable3.component

internal object GpsFileRequest : (BleHandleCallback) -> Unit {
    override fun invoke(callback: BleHandleCallback) {
        callback.onDeviceRequestAGpsFile(BleCache.mAGpsFileUrl)
    }
}
