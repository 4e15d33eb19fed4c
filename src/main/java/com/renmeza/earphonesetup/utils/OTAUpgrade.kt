/*
 * Frames a theme binary as an upgrade package, all little-endian. The order is a fixed 16-byte
 * package header, a 16-byte image header carrying the size, a CRC32 of that image header, the
 * theme bytes, and a CRC32 of the theme bytes.
 */
package com.renmeza.earphonesetup.utils

import java.nio.ByteBuffer

/**代表一个升级包*/
class OTAUpgrade {
    /**
     * Long literal; toInt keeps its low 32 bits when it is written.
     */
    private val magicWord: Long = 0xabcd6543
    private val fwVersion: Int = 1

    fun getBytes(themeBin: ByteArray): ByteArray {

        val imageSize = themeBin.size
        val otagHeader: ByteArray = ByteBuffer.allocate(16).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .apply {
                putInt(magicWord.toInt())
                putInt(fwVersion)
                putInt(4096)
                putInt(0xffffffff.toInt())
            }.array()

        val imageHeader: ByteArray = ByteBuffer.allocate(16).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .apply {
                putInt(imageSize)
                putInt(imageSize)
                putInt(0)
                putInt(0)
            }.array()

        // crc0 covers only the 16-byte image header.
        val crc0 = ByteBuffer.allocate(4).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .apply {
                putInt(imageHeader.crc32())
            }.array()

        val crc1 = ByteBuffer.allocate(4).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            .apply {
                putInt(themeBin.crc32())
            }.array()

        // Output is 40 bytes longer than themeBin; for example, 100 bytes in gives 140 out.
        return otagHeader + imageHeader + crc0 + themeBin + crc1
    }
}
