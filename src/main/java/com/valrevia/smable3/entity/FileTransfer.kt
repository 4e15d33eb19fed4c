/*
 * Builds a file-transfer header of four zero bytes, the CRC16 as a big-endian short, one
 * name-length byte, then the name bytes.
 */
package com.valrevia.smable3.entity

import java.nio.ByteBuffer

data class FileTransfer(
    var mRetain: Int = 0,
    var mCRC16: Int = 0, // 文件CRC16校验值
    var mFileName: String = "", // 文件名称
    var mFileByteArray: ByteArray
) {
    override fun toString(): String {
        return "FileTransfer( mFileName = $mFileName, mCRC16 = $mCRC16 , mFileByteArray.size = ${mFileByteArray.size})"
    }

    fun toByteArray(): ByteArray {
        val fileNameByteArray = mFileName.toByteArray()
        // Size is name length plus 7 (4 zero, 2 CRC, 1 length bytes), so a 10-byte name gives 17.
        val buffer = ByteBuffer.allocate(fileNameByteArray.size + 7)
        repeat(4) { buffer.put(0) }
        buffer.putShort(mCRC16.toShort())
        // The length fits one byte, so names over 255 bytes wrap.
        buffer.put(fileNameByteArray.size.toByte())
        buffer.put(fileNameByteArray)
        return buffer.array()
    }
}
