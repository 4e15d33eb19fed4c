/*
 * Builds a delete request from a type byte, three zero bytes, a one-byte name length and the name
 * bytes.
 */
package com.valrevia.smable3.entity

import java.nio.ByteBuffer

data class DeleteFileTransfer( var type: Int = 0,var mFileName: String = "") {
    fun toByteArray(): ByteArray {
        // Kotlin's default here is UTF-8, so the length counts bytes, not characters.
        val fileNameByte =  mFileName.toByteArray()
        val buffer = ByteBuffer.allocate(5 + fileNameByte.size)
        buffer.put(type.toByte())
        buffer.put(0)
        buffer.put(0)
        buffer.put(0)
        // toByte keeps only the low 8 bits, so a 300-byte name writes a length of 44.
        buffer.put(fileNameByte.size.toByte())
        buffer.put(fileNameByte)
        return buffer.array()
    }
}
