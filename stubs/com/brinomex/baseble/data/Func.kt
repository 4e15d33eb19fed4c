// Stands in for the BLE base library's byte helpers (com.brinomex.baseble.data): hex text of a byte array.
package com.brinomex.baseble.data

val ByteArray?.mHexString: String
    get() = this?.joinToString(" ") { String.format("%02X", it) } ?: ""
