/*
 * Holds seven one-byte hardware identification codes decoded from a BLE payload, and offers enums
 * that turn each code into a readable label. decode fills the Int fields in byte order. Callers
 * map a field through the matching enum's of function, whose toString prints the code in hex next
 * to the constant name. The motherboard model code has no enum and stays a raw number.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

/**
 * Fields keep the raw codes rather than enum values, so a code that no enum knows still survives
 * decoding unchanged.
 */
data class BleIPCICInfo(
    var mManufacturer: Int = 0,
    var mModel: Int = 0,
    var mMotherboardModel: Int = 0,
    var mCameraManufacturer: Int = 0,
    var mCameraModel: Int = 0,
    var mAntiShakeSensorManufacturer: Int = 0,
    var mAntiShakeSensorModel: Int = 0,
) : BleReadable() {
    companion object {
        const val ITEM_LENGTH = 8 + 8
    }

    enum class Manufacturer(val value: Int) {
        UNKNOWN(0x00),
        国科微(0x01),
        杰里(0x02),
        君正(0x03),
        全志(0x04);

        companion object {
            /**
             * Linear search over all constants. A code with no match, such as 0x09, yields
             * UNKNOWN, and the original code cannot then be recovered from the result.
             */
            fun of(value: Int) = Manufacturer.values().firstOrNull {
                it.value == value
            } ?: UNKNOWN
        }

        override fun toString(): String {
            // Formats the code as two uppercase hex digits, so Model.JL7925C prints as
            // 0x02_JL7925C and any unmatched code prints as 0x00_UNKNOWN.
            return String.format("0x%02X_%s", value, name)
        }
    }

    enum class Model(val value: Int) {
        UNKNOWN(0x00),
        GK7202V330(0x01),
        JL7925C(0x02),
        T32(0x03);

        companion object {
            /**
             * The same lookup pattern is repeated in every enum here, each falling back to its own
             * UNKNOWN.
             */
            fun of(value: Int) = Model.values().firstOrNull {
                it.value == value
            } ?: UNKNOWN
        }

        override fun toString(): String {
            return String.format("0x%02X_%s", value, name)
        }
    }

    enum class CameraManufacturer(val value: Int) {
        UNKNOWN(0x00),
        格科微(0x01),
        OV(0x02);

        companion object {
            fun of(value: Int) = CameraManufacturer.values().firstOrNull {
                it.value == value
            } ?: UNKNOWN
        }

        override fun toString(): String {
            return String.format("0x%02X_%s", value, name)
        }
    }

    enum class CameraModel(val value: Int) {
        UNKNOWN(0x00),
        GC05A2(0x01),
        GC08A8(0x02),
        OV5670(0x03),
        GC1029(0x04);

        companion object {
            fun of(value: Int) = CameraModel.values().firstOrNull {
                it.value == value
            } ?: UNKNOWN
        }

        override fun toString(): String {
            return String.format("0x%02X_%s", value, name)
        }
    }

    enum class AntiShakeSensorManufacturer(val value: Int) {
        UNKNOWN(0x00),
        ST(0x01);

        companion object {
            fun of(value: Int) = AntiShakeSensorManufacturer.values().firstOrNull {
                it.value == value
            } ?: UNKNOWN
        }

        override fun toString(): String {
            return String.format("0x%02X_%s", value, name)
        }
    }

    enum class AntiShakeSensorModel(val value: Int) {
        UNKNOWN(0x00),
        LIS2DOC(0x01);

        companion object {
            fun of(value: Int) = AntiShakeSensorModel.values().firstOrNull {
                it.value == value
            } ?: UNKNOWN
        }

        override fun toString(): String {
            return String.format("0x%02X_%s", value, name)
        }
    }

    override fun decode() {
        // After the parent's decode, the seven reads each take one unsigned byte in field
        // declaration order, so reordering these lines changes which byte lands in which field.
        super.decode()
        mManufacturer = readUInt8()
        mModel = readUInt8()
        mMotherboardModel = readUInt8()
        mCameraManufacturer = readUInt8()
        mCameraModel = readUInt8()
        mAntiShakeSensorManufacturer = readUInt8()
        mAntiShakeSensorModel = readUInt8()
    }
}
