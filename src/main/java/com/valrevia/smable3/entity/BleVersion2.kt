package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleReadable

data class BleVersion2(var mVersion: String = "") : BleReadable() {

    override fun decode() {
        super.decode()
        // Masking keeps bytes above 127 positive.
        val v1 = readInt8() and 0xff
        val v2 = readInt8() and 0xff
        // Bytes 1, 2 with nibbles 1 and 5 give "1.2.5.A".
        val v3Int32 = readIntN(4)
        val v3Int8 = readIntN(4).toByte()
        // A non-zero first nibble is appended as a letter suffix ('A' for 1).
        mVersion =
            "$v1.$v2.$v3Int8${if (v3Int32 > 0) ".${(v3Int32 + 64).toChar()}" else ""}"
    }

    companion object {
        const val ITEM_LENGTH = 3
    }

}
