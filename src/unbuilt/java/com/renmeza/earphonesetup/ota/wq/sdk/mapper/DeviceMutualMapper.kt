package com.renmeza.earphonesetup.ota.wq.sdk.mapper

import java.nio.charset.StandardCharsets

/**
 * The device-information request and the parse of its answer: the command byte, then the
 * version strings of the earbuds separated by zero bytes.
 */
object DeviceMutualMapper {
    private const val CMD_DEVICE_INFORMATION: Byte = 0x01

    fun attachDeviceInformation(): ByteArray = byteArrayOf(CMD_DEVICE_INFORMATION, 0x00)

    fun analysisDeviceInformationReturnResult(data: ByteArray?): Array<String>? {
        if (data == null || data.size < 2 || data[0] != CMD_DEVICE_INFORMATION) return null
        val items = String(data, 1, data.size - 1, StandardCharsets.UTF_8).split('\u0000').filter { it.isNotEmpty() }
        return if (items.size < 2) null else items.toTypedArray()
    }
}
