/*
 * Wraps theme data into the final OTA file. OTAUpgrade first frames the data, then an 18-byte
 * big-endian header describing that framed block is put in front of it.
 */
package com.renmeza.earphonesetup.utils

import java.nio.ByteBuffer

/**OTA升级使用的文件*/
class OTAFile(private val data: ByteArray,
              private val pid: Int = 0x7035,
              private val vid: Int = 0x076E,
              private val version: Int = 0x1001,
              private val imageId: ImageType = ImageType.THEME0
    ) {

    // 获取组装后的数据
    fun getBytes(): ByteArray {
        val themeData = OTAUpgrade().getBytes(data)
        val length = themeData.size
        // Length and CRC32 describe the OTAUpgrade output, not the raw data passed in.
        val crc32 = themeData.crc32()
        // 创建一个分配18字节的ByteBuffer，字节顺序为大端模式
        val otaHeader =  ByteBuffer.allocate(18  ).order(java.nio.ByteOrder.BIG_ENDIAN)
            .putShort(vid.toShort())
            .putShort(pid.toShort())
            .putShort(version.toShort())
            .putInt(length)
            .putInt(imageId.value)
            .putInt(crc32)
            .array()

        // vid, pid and version were cut to 16 bits, so the result is 18 bytes plus the framed
        // block.
        return otaHeader + themeData
    }
}
