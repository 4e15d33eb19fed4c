/*
 * Builds the fixed 32-byte little-endian header that replaceTheme puts in front of the theme data.
 * It holds the data length and CRC32 next to a constant guard word.
 */
package com.renmeza.earphonesetup.utils

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**文件头*/
class ImageHeader(
    val length: Int,
    val crc: Int,
    val start: Int = 0,
    val stack: Int = 0,
)
{
    val guard: Int = 0xa4e49a17.toInt()
    /**
     * version, tlvCount and reserved have private setters that nothing in this class calls, so
     * they are always written as 0.
     */
    var version: Int = 0
        private set
    var tlvCount: Int = 0
        private set
    var reserved: Int = 0
        private set

    /**
     * Eight ints of four bytes each fill exactly 32 bytes, in the order guard, length, version,
     * start, crc, tlvCount, stack, reserved.
     */
    fun getBytes(): ByteArray {
        // 创建一个分配32字节的ByteBuffer
        val byteBuffer = ByteBuffer.allocate(32)
        // 设置字节顺序为小端模式
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
        // 依次插入8个int值，每个int占用4字节
        byteBuffer.putInt(guard)
        byteBuffer.putInt(length)
        byteBuffer.putInt(version)
        byteBuffer.putInt(start)
        byteBuffer.putInt(crc)
        byteBuffer.putInt(tlvCount)
        byteBuffer.putInt(stack)
        byteBuffer.putInt(reserved)
        return byteBuffer.array()
    }
}
