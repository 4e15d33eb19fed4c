package com.renmeza.earphonesetup.ota.wq.sdk.mapper

/**
 * Receives what the earphone sends outside an upgrade, such as its device information.
 */
fun interface MutualDeviceInfo {
    fun receiveOriginalData(data: ByteArray)
}
