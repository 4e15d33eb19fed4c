package com.valrevia.smable3.entity

import java.nio.ByteBuffer

data class SearchFileTransfer(
    var mRetain: Int = 0,
    var mType: Int = 0,
    var mSearchType: String = "",// 搜索类型
    var mFilePath: String = ""
) {
    override fun toString(): String {
        return "SearchFileTransfer(mSearchType = $mSearchType, mType = $mType , mFilePath = $mFilePath)"
    }

    fun toByteArray(): ByteArray {
        val fileNameByteArray = mFilePath.toByteArray()
        // Layout is 4 zero bytes, a type byte, 4 search-type bytes, one length byte, then
        // the path.
        val buffer = ByteBuffer.allocate(fileNameByteArray.size + 10)
        repeat(4) { buffer.put(0) }
        buffer.put(mType.toByte())
        // The search type is trimmed, given a NUL, then padded with zeros or cut to 4 bytes, so
        // types of 4 or more bytes lose the NUL.
        buffer.put("${mSearchType.trim()}\u0000".toByteArray().copyOf(4))
        buffer.put(fileNameByteArray.size.toByte())
        buffer.put(fileNameByteArray)
        return buffer.array()
    }
}
