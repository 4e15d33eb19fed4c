/*
 * Builds a multi-file header of four zero bytes, the total size of all files as a little-endian
 * int, one name-length byte, then the name bytes.
 */
package com.valrevia.smable3.entity

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 多文件传输
 */
data class MultipleFileTransfer(
    var mRetain: Int = 0,
    var mFilesTotalSize: Int = 0,// 此次传输所有文件总大小
    var mFileName: String = ""
) {
    override fun toString(): String {
        return "MultipleFileTransfer(mRetain = $mRetain, mFilesTotalSize = $mFilesTotalSize, mFileName = $mFileName)"
    }

    fun toByteArray(): ByteArray {
        val fileNameByteArray = mFileName.toByteArray()
        // Size is name length plus 9 (4 zero, 4 size, 1 length bytes).
        val buffer = ByteBuffer.allocate(fileNameByteArray.size + 9)
        // Little-endian order makes a total of 256 come out as 00 01 00 00.
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        repeat(4) { buffer.put(0) }
        buffer.putInt(mFilesTotalSize)
        buffer.put(fileNameByteArray.size.toByte())
        buffer.put(fileNameByteArray)
        return buffer.array()
    }
}
