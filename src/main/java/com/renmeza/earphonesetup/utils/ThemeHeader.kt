/*
 * Serializes the 32-byte little-endian theme info header. replaceTheme sets codecType and
 * sampleRate on it before calling getBytes.
 */
package com.renmeza.earphonesetup.utils

import java.nio.ByteBuffer

/**主题信息头*/
class ThemeHeader(val toneNum:Int, val languageNum:Int = 1) {
    var bitpool = 0
        private set

    // 采样率
    var sampleRate = 0
    var userInfo: Int = 0
        private set
    val version = 1
    var codecType: CodecType = CodecType.MSBC
    val rfu = ByteArray(16) { -1 }

    // 获取字节数组
    fun getBytes(): ByteArray {
        // Layout is four single bytes, then three ints, then 16 rfu bytes of 0xFF, which fills
        // exactly 32 bytes.
        val byteBuffer: ByteBuffer = ByteBuffer.allocate(32)
        byteBuffer.order(java.nio.ByteOrder.LITTLE_ENDIAN)

        // Counts are cut to one byte, so values above 255 wrap.
        byteBuffer.put(toneNum.toByte())
        byteBuffer.put(languageNum.toByte())
        byteBuffer.put(version.toByte())
        byteBuffer.put(codecType.value.toByte())
        byteBuffer.putInt(sampleRate)
        byteBuffer.putInt(bitpool)
        byteBuffer.putInt(userInfo)
        byteBuffer.put(rfu)
        return byteBuffer.array()
    }

}
