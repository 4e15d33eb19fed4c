/*
 * Decodes one language entry: a code byte followed by two readIntN(4) values joined with a dot
 * into mVersion, the two-part form that BleDeviceLanguages2.isUpgrade splits.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleDeviceLanguagesItem(
    var mCode: Int = 0, // Language code
    var mVersion: String = ""
) : BleReadable() {
    companion object {
        /**
         * This is the slice size the parent cuts from its buffer for each item.
         */
        const val ITEM_LENGTH = 4
    }

    override fun decode() {
        super.decode()

        mCode = readInt8()
        mVersion = "${readIntN(4)}.${readIntN(4)}"
    }

    override fun toString(): String {
        // The code is shown as two-digit uppercase hex, so 10 prints as 0x0A.
        return "BleDeviceLanguagesItem(mCode=${String.format("0x%02X", mCode)}, mVersion=$mVersion)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleDeviceLanguagesItem) return false

        if (mCode != other.mCode) return false
        if (mVersion != other.mVersion) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mCode.hashCode()
        result = 31 * result + mVersion.hashCode()
        return result
    }
}
