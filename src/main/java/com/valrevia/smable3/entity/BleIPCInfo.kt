/*
 * Decodes a type-length-value stream that describes an IPC device into chip info, support flags
 * and three strings. Each record is a one-byte type, a one-byte length and that many bytes. The
 * two entity types hand their bytes to a fresh child object that decodes them on its own, while
 * the string types read text directly.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleIPCInfo(
    var mIPCICInfo: BleIPCICInfo = BleIPCICInfo(),
    var mIPCSupport: BleIPCSupport = BleIPCSupport(),
    var mIsvName: String = "",
    var mDeviceModel: String = "",
    var mDeviceSN: String = ""
) : BleReadable() {
    companion object {
        const val TYPE_IPC_IC_INFO = 0x01
        const val TYPE_SUPPORT = 0x02
        const val TYPE_ISV_NAME = 0x03
        const val TYPE_DEVICE_MODEL = 0x04
        const val TYPE_DEVICE_SN = 0x05
    }

    override fun decode() {
        super.decode()
        var type = readUInt8()
        // Because this is a do-while loop, the first record is handled even if its type is 0x00.
        // For bytes 03 02 xx yy 00, mIsvName is read from the two bytes, and the loop then stops
        // on the trailing zero.
        do {
            val length = readUInt8()
            when (type) {
                TYPE_IPC_IC_INFO -> {
                    val bleIPCICInfo =
                        BleIPCICInfo::class.java.newInstance()
                    // The child gets exactly length bytes as its own buffer, so its reads stay
                    // inside this record.
                    bleIPCICInfo.mBytes = readBytes(length)
                    bleIPCICInfo.decode()
                    mIPCICInfo = bleIPCICInfo
                }

                TYPE_SUPPORT -> {
                    val bleIPCSupport = BleIPCSupport::class.java.newInstance()
                    bleIPCSupport.mBytes = readBytes(length)
                    bleIPCSupport.decode()
                    mIPCSupport = bleIPCSupport
                }

                TYPE_ISV_NAME -> {
                    mIsvName = readString(length)
                }

                TYPE_DEVICE_MODEL -> {
                    mDeviceModel = readString(length)
                }

                TYPE_DEVICE_SN -> {
                    mDeviceSN = readString(length)
                }

                else -> {
                    // Unrecognised types are still consumed, so the next type byte is read from
                    // the right place.
                    readBytes(length)
                }
            }

            type = readUInt8()
        } while (type > 0x00)
    }
}
