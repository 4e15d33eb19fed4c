/*
 * One 16-byte little-endian table entry per tone slot. replaceTheme fills offset, len and
 * sampleRate only for the slots in use.
 */
package com.renmeza.earphonesetup.utils

import java.nio.ByteBuffer

/**铃声信息*/
class ToneItem {
    var len = 0
    var offset = 0

    // 采样率
    var sampleRate = 16000 // 默认16kHz
    var vol: Byte = -1   // 音量，默认0xff
    val rfu = ByteArray(3) { -1 }

    fun getBytes(): ByteArray {
        // offset, len and sampleRate take 12 bytes; vol and three 0xFF rfu bytes fill the last
        // four.
        val byteBuffer: ByteBuffer = ByteBuffer.allocate(16)
        byteBuffer.order(java.nio.ByteOrder.LITTLE_ENDIAN)

        // 按顺序添加逻辑
        byteBuffer.putInt(offset)
        byteBuffer.putInt(len)
        byteBuffer.putInt(sampleRate)
        byteBuffer.put(vol)
        byteBuffer.put(rfu)

        return byteBuffer.array()
    }

}
