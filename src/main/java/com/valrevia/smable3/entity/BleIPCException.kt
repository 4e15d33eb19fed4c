/*
 * Decodes an IPC error report from the band into a type, a code and a sub-code, read from
 * consecutive bytes in that order. The companion constants name the values that mType and mCode
 * can take. toString prints all three fields in hex for logging.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

/**
 * 手环 IPC 异常
 **/
data class BleIPCException(
    var mType: Int = 0,
    var mCode: Int = 0,
    var mSubCode: Int = 0
) : BleReadable() {

    companion object {
        /**
         * Size of one report in bytes; decode reads only the first three of them.
         */
        internal const val ITEM_LENGTH = 8

        /**
         * Type numbers match the busy codes below, e.g. TYPE_OTA and CODE_BUSY_OTA are both 0x05.
         */
        const val TYPE_PHOTO = 0x01

        const val TYPE_RECORD = 0x02

        const val TYPE_VISION = 0x03

        const val TYPE_EXPORT = 0x04

        const val TYPE_OTA = 0x05

        const val TYPE_UBOOT_OTA = 0x06

        const val TYPE_PREVIEW = 0x07

        const val TYPE_CLEAR_SD = 0x08

        const val TYPE_RECORD_AUDIO = 0x0A

        const val TYPE_VOICE = 0x0B

        /**
         * 拍照忙
         * 报警/录像
         */
        const val CODE_BUSY_PHOTO = 0x01

        /**
         * 录像/拍照
         */
        const val CODE_BUSY_RECORD = 0x02

        /**
         * 视觉忙
         * 推流/录像
         */
        const val CODE_BUSY_VISION = 0x03

        /**
         * 导出忙
         * 预览/录像
         */
        const val CODE_BUSY_EXPORT = 0x04

        /**
         * OTA 中忙
         */
        const val CODE_BUSY_OTA = 0x05

        /**
         * UBOOT_OTA 中忙
         */
        const val CODE_BUSY_UBOOT_OTA = 0x06

        /**
         * 预览/录像
         */
        const val CODE_BUSY_PREVIEW = 0x07

        /**
         * 清理 SD 卡中忙
         */
        const val CODE_BUSY_CLEAR_SD = 0x08

        /**
         * 内存不足
         */
        const val CODE_MEMORY_LOW = 0x11

        /**
         * 内部操作失败
         */
        const val CODE_OPERATION_FAILED = 0x12

        /**
         * 电量低，无法操作
         */
        const val CODE_BATTERY_LOW = 0x13

        /**
         * 等待超时
         */
        const val CODE_TIMEOUT = 0x14

        /**
         * 充电中禁止操作
         */
        const val CODE_CHARGING_NOT_OPERATE = 0x15

        /**
         * 录控录像时长过短
         */
        const val CODE_RECORD_TIME_TOO_SHORT = 0x16

        /**
         * 其他错误
         */
        const val CODE_OTHER_ERROR = 0x20
    }

    override fun decode() {
        super.decode()
        // The order must stay type, code, then sub-code to match the byte layout.
        mType = readInt8()
        mCode = readInt8()
        mSubCode = readInt8()
    }

    override fun toString(): String {
        // Each field prints as hex with at least two digits, so a code of 0x12 shows as 0x12
        // rather than 18.
        val type = String.format("0x%02X", mType)
        val code = String.format("0x%02X", mCode)
        val subCode = String.format("0x%02X", mSubCode)
        return "BleIPCException(mType=$type, mCode=$code, mSubCode=$subCode)"
    }


}
