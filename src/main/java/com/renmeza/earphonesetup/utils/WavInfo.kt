/*
 * Holds an audio byte buffer with its id, sample rate and codec, and gives its length rounded up
 * to a multiple of four plus the data padded to that length with 0xFF bytes.
 */
package com.renmeza.earphonesetup.utils

/**
 *
 *  @desc    : wav数据信息
 *
 */
class WavInfo constructor(
    val id: Int,
    val data: ByteArray,
    val sampleRate: Int = 16000,
    val codecType: CodecType = CodecType.MSBC
) {

    val length: Int
        get() = data.size

    /**
     * Example: a 10-byte buffer gives 10 + 4 - 2 = 12.
     */
    val size: Int
        get() =  if (length % 4 == 0) length else length + 4 - length % 4

    val formatData: ByteArray
        get() = if (length % 4 == 0) {
            data
        } else {
            var buf = ByteArray(4 - length % 4)
            for (i in buf.indices) {
                buf[i] = 0xff.toByte()
            }
            data + buf
        }

}
