/*
 * Builds and parses a video-call setup message as a run of type-length-value items. encode writes
 * a command item first, then one item for each non-empty string field. Each item is a one-byte
 * type, a two-byte little-endian length and the US-ASCII bytes. mLengthToWrite adds up the same
 * bytes, so it and encode have to change together. decode fills the matching field for each item
 * it reads and stops when the next type byte is zero.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable
import java.nio.ByteOrder

/**
 * Every string field defaults to empty. An empty field is left out of the encoded message, so
 * after decode an empty value and one that was never sent look the same.
 */
data class BleVideoCallInfo(
    var mCommand: Int = COMMAND_SW,
    var mWifiName: String = "",
    var mWifiPassword: String = "",
    var mSWAppId: String = "",
    var mSWChannelName: String = "",
    var mSWToken: String = "",
    var mLanguage: String = "",
    var mTargetLanguage: String = "",
    var mWxProductId: String = "",
    var mWxDeviceName: String = "",
    var mWxDeviceSecret: String = "",
    var mWxModelId: String = "",
    var mWxAppId: String = "",
    var mWxTargetOpenId: String = "",
) : BleWritable() {
    companion object {
        /**
         * Type codes are matched in decode by value, not by position. The command item uses 0x08
         * even though encode always writes it first. Zero is not used as a type, because decode
         * stops at a zero type byte.
         */
        const val TYPE_COMMAND = 0x08
        const val TYPE_WIFI_NAME = 0x01
        const val TYPE_WIFI_PASSWORD = 0x02
        const val TYPE_SW_APP_ID = 0x03
        const val TYPE_SW_CHANNEL = 0x04
        const val TYPE_SW_TOKEN = 0x05
        const val TYPE_LANGUAGE = 0x06
        const val TYPE_TARGET_LANGUAGE = 0x07
        const val TYPE_WX_PRODUCT_ID = 0x09
        const val TYPE_WX_DEVICE_NAME = 0x0A
        const val TYPE_WX_DEVICE_SECRET = 0x0B
        const val TYPE_WX_MODEL_ID = 0x0C
        const val TYPE_WX_APP_ID = 0x0D
        const val TYPE_WX_TARGET_OPEN_ID = 0x0E

        /**
         * These values travel as the single payload byte of the command item.
         */
        const val COMMAND_SW = 0
        const val COMMAND_WX = 1
        const val COMMAND_WX_CALL = 2
        const val COMMAND_WX_CALL_END = 3
    }

    /**
     * The result must equal the bytes encode writes, item for item, with no trailing byte counted.
     */
    override val mLengthToWrite: Int
        get() {
            // The base of 4 is the command item: 1 type byte, 2 length bytes and 1 command byte.
            // Each non-empty string adds 3 header bytes plus its ASCII byte count. For example,
            // mWifiName "home" with every other string empty gives 4 + 3 + 4 = 11.
            var length = 4
            if (mWifiName.isNotEmpty()) {
                length += 3
                // This uses the same charset conversion as encode, so the counted size matches the
                // length prefix and the bytes actually written.
                length += mWifiName.toByteArray(Charsets.US_ASCII).size
            }
            if (mWifiPassword.isNotEmpty()) {
                length += 3
                length += mWifiPassword.toByteArray(Charsets.US_ASCII).size
            }
            if (mSWAppId.isNotEmpty()) {
                length += 3
                length += mSWAppId.toByteArray(Charsets.US_ASCII).size
            }
            if (mSWChannelName.isNotEmpty()) {
                length += 3
                length += mSWChannelName.toByteArray(Charsets.US_ASCII).size
            }
            if (mSWToken.isNotEmpty()) {
                length += 3
                length += mSWToken.toByteArray(Charsets.US_ASCII).size
            }
            if (mLanguage.isNotEmpty()) {
                length += 3
                length += mLanguage.toByteArray(Charsets.US_ASCII).size
            }
            if (mTargetLanguage.isNotEmpty()) {
                length += 3
                length += mTargetLanguage.toByteArray(Charsets.US_ASCII).size
            }
            if (mWxProductId.isNotEmpty()) {
                length += 3
                length += mWxProductId.toByteArray(Charsets.US_ASCII).size
            }
            if (mWxDeviceName.isNotEmpty()) {
                length += 3
                length += mWxDeviceName.toByteArray(Charsets.US_ASCII).size
            }
            if (mWxDeviceSecret.isNotEmpty()) {
                length += 3
                length += mWxDeviceSecret.toByteArray(Charsets.US_ASCII).size
            }
            if (mWxModelId.isNotEmpty()) {
                length += 3
                length += mWxModelId.toByteArray(Charsets.US_ASCII).size
            }
            if (mWxAppId.isNotEmpty()) {
                length += 3
                length += mWxAppId.toByteArray(Charsets.US_ASCII).size
            }
            if (mWxTargetOpenId.isNotEmpty()) {
                length += 3
                length += mWxTargetOpenId.toByteArray(Charsets.US_ASCII).size
            }
            return length
        }

    /**
     * super.decode() runs before any item is read, so the inherited reader is set up before the
     * first type byte is taken.
     */
    override fun decode() {
        super.decode()
        // The first type is read before the loop. With do-while, that item is parsed even when its
        // type byte is zero.
        var type = readUInt8()
        do {
            // Every item carries a little-endian length after its type, including the command
            val length = readInt16(ByteOrder.LITTLE_ENDIAN)
            // A type with no branch reads nothing after its length, so the next type byte is read
            // from where that item's payload starts.
            when (type) {
                TYPE_WIFI_NAME -> {
                    mWifiName = readString(length = length, Charsets.US_ASCII)
                }
                TYPE_WIFI_PASSWORD -> {
                    mWifiPassword = readString(length = length, Charsets.US_ASCII)
                }
                TYPE_SW_APP_ID -> {
                    mSWAppId = readString(length = length, Charsets.US_ASCII)
                }
                TYPE_SW_CHANNEL -> {
                    mSWChannelName = readString(length = length, Charsets.US_ASCII)
                }
                TYPE_SW_TOKEN -> {
                    mSWToken = readString(length = length, Charsets.US_ASCII)
                }
                TYPE_LANGUAGE -> {
                    mLanguage = readString(length = length, Charsets.US_ASCII)
                }
                TYPE_TARGET_LANGUAGE -> {
                    mTargetLanguage = readString(length = length, Charsets.US_ASCII)
                }
                TYPE_COMMAND -> {
                    // The command payload is read as one byte whatever the length field says.
                    // encode always writes a length of 1 here.
                    mCommand = readUInt8()
                }
                TYPE_WX_PRODUCT_ID -> {
                    mWxProductId = readString(length = length, Charsets.US_ASCII)
                }
                TYPE_WX_DEVICE_NAME -> {
                    mWxDeviceName = readString(length = length, Charsets.US_ASCII)
                }
                TYPE_WX_DEVICE_SECRET -> {
                    mWxDeviceSecret = readString(length = length, Charsets.US_ASCII)
                }
                TYPE_WX_MODEL_ID -> {
                    mWxModelId = readString(length = length, Charsets.US_ASCII)
                }
                TYPE_WX_APP_ID -> {
                    mWxAppId = readString(length = length, Charsets.US_ASCII)
                }
                TYPE_WX_TARGET_OPEN_ID -> {
                    mWxTargetOpenId = readString(length = length, Charsets.US_ASCII)
                }
            }
            // The loop continues only while this next type byte is above zero.
            type = readUInt8()
        } while (type > 0)
    }

    /**
     * super.encode() is called first, so the inherited writer is ready before any item bytes are
     * written.
     */
    override fun encode() {
        super.encode()
        // The command item is written unconditionally with a fixed length of 1. An instance with
        // all strings empty therefore still encodes to 4 bytes, the base that mLengthToWrite
        // starts from.
        writeInt8(TYPE_COMMAND)
        writeInt16(1, ByteOrder.LITTLE_ENDIAN)
        writeInt8(mCommand)
        // Items go out in field order rather than type-code order. decode dispatches on each type
        // byte, so it does not depend on this order.
        if (mWifiName.isNotEmpty()) {
            writeInt8(TYPE_WIFI_NAME)
            // The length prefix is two bytes, little-endian, and counts the same US-ASCII bytes
            // that writeString emits on the next line.
            writeInt16(mWifiName.toByteArray(Charsets.US_ASCII).size, ByteOrder.LITTLE_ENDIAN)
            writeString(mWifiName, Charsets.US_ASCII)
        }
        if (mWifiPassword.isNotEmpty()) {
            writeInt8(TYPE_WIFI_PASSWORD)
            writeInt16(mWifiPassword.toByteArray(Charsets.US_ASCII).size, ByteOrder.LITTLE_ENDIAN)
            writeString(mWifiPassword, Charsets.US_ASCII)
        }
        if (mSWAppId.isNotEmpty()) {
            writeInt8(TYPE_SW_APP_ID)
            writeInt16(mSWAppId.toByteArray(Charsets.US_ASCII).size, ByteOrder.LITTLE_ENDIAN)
            writeString(mSWAppId, Charsets.US_ASCII)
        }
        if (mSWChannelName.isNotEmpty()) {
            writeInt8(TYPE_SW_CHANNEL)
            writeInt16(mSWChannelName.toByteArray(Charsets.US_ASCII).size, ByteOrder.LITTLE_ENDIAN)
            writeString(mSWChannelName, Charsets.US_ASCII)
        }
        if (mSWToken.isNotEmpty()) {
            writeInt8(TYPE_SW_TOKEN)
            writeInt16(mSWToken.toByteArray(Charsets.US_ASCII).size, ByteOrder.LITTLE_ENDIAN)
            writeString(mSWToken, Charsets.US_ASCII)
        }
        if (mLanguage.isNotEmpty()) {
            writeInt8(TYPE_LANGUAGE)
            writeInt16(mLanguage.toByteArray(Charsets.US_ASCII).size, ByteOrder.LITTLE_ENDIAN)
            writeString(mLanguage, Charsets.US_ASCII)
        }
        if (mTargetLanguage.isNotEmpty()) {
            writeInt8(TYPE_TARGET_LANGUAGE)
            writeInt16(mTargetLanguage.toByteArray(Charsets.US_ASCII).size, ByteOrder.LITTLE_ENDIAN)
            writeString(mTargetLanguage, Charsets.US_ASCII)
        }
        if (mWxProductId.isNotEmpty()) {
            writeInt8(TYPE_WX_PRODUCT_ID)
            writeInt16(mWxProductId.toByteArray(Charsets.US_ASCII).size, ByteOrder.LITTLE_ENDIAN)
            writeString(mWxProductId, Charsets.US_ASCII)
        }
        if (mWxDeviceName.isNotEmpty()) {
            writeInt8(TYPE_WX_DEVICE_NAME)
            writeInt16(mWxDeviceName.toByteArray(Charsets.US_ASCII).size, ByteOrder.LITTLE_ENDIAN)
            writeString(mWxDeviceName, Charsets.US_ASCII)
        }
        if (mWxDeviceSecret.isNotEmpty()) {
            writeInt8(TYPE_WX_DEVICE_SECRET)
            writeInt16(mWxDeviceSecret.toByteArray(Charsets.US_ASCII).size, ByteOrder.LITTLE_ENDIAN)
            writeString(mWxDeviceSecret, Charsets.US_ASCII)
        }
        if (mWxModelId.isNotEmpty()) {
            writeInt8(TYPE_WX_MODEL_ID)
            writeInt16(mWxModelId.toByteArray(Charsets.US_ASCII).size, ByteOrder.LITTLE_ENDIAN)
            writeString(mWxModelId, Charsets.US_ASCII)
        }
        if (mWxAppId.isNotEmpty()) {
            writeInt8(TYPE_WX_APP_ID)
            writeInt16(mWxAppId.toByteArray(Charsets.US_ASCII).size, ByteOrder.LITTLE_ENDIAN)
            writeString(mWxAppId, Charsets.US_ASCII)
        }
        // This is the last item written. encode adds no zero type byte after it, and
        // mLengthToWrite does not count one either.
        if (mWxTargetOpenId.isNotEmpty()) {
            writeInt8(TYPE_WX_TARGET_OPEN_ID)
            writeInt16(mWxTargetOpenId.toByteArray(Charsets.US_ASCII).size, ByteOrder.LITTLE_ENDIAN)
            writeString(mWxTargetOpenId, Charsets.US_ASCII)
        }
    }

}
