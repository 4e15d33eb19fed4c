/*
 * Serializes one watch-face resource entry into a fixed 32-byte little-endian record: a word
 * packing size and type, the data offset, then a 24-byte image descriptor for type 0.
 */
package com.valrevia.smable3.watchface

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 描述具体的表盘元素资源项
 */
data class WatchFaceResourceDescriptor(
    val type: Byte = 0,
    var dataSize: Int,
    val dataOffset: Int,
    val imageDesc: ImageDesc? = null,
) {

    data class ImageDesc(
        val colorFormat: Int = WatchFaceEnumUtil.ImageType.LV_COLOR_FORMAT_ARGB8888.value.toInt(),
        val paletteFormat: Int,
        val compressMode: Int,
        val reversedTop: Int = 0,
        val width: Int,
        val height: Int,
        val reversed: ByteArray = ByteArray(16),
    ) {
        fun toByteArray(): ByteArray {
            val buffer = ByteBuffer.allocate(24)
            buffer.order(ByteOrder.LITTLE_ENDIAN)
            // colorFormat sits in the low bits, paletteFormat starts at bit 8, compressMode at bit
            // 11 and reversedTop at bit 16.
            buffer.putInt((reversedTop shl 16) or (compressMode shl 11) or (paletteFormat shl 8) or colorFormat)
            buffer.putShort(width.toShort())
            buffer.putShort(height.toShort())
            // take(16) truncates a longer array, and a shorter one leaves the remaining bytes
            // zero.
            buffer.put(reversed.take(16).toByteArray())
            return buffer.array()
        }

        override fun toString(): String {
            return "ImageDesc{" +
                    "colorFormat=" + colorFormat +
                    ", paletteFormat=" + paletteFormat +
                    ", compressMode=" + compressMode +
                    ", reversedTop=" + reversedTop +
                    ", width=" + width +
                    ", height=" + height +
            "}"
        }
    }

    fun toByteArray(): ByteArray {
        val buffer = ByteBuffer.allocate(32)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        // dataSize fills the upper 24 bits and type the low 8; dataSize 0x1234 with type 0 gives
        // 0x00123400.
        buffer.putInt((dataSize shl 8) or (type.toInt() and 0xFF))
        buffer.putInt(dataOffset)
        // Only type 0 carries an image descriptor
        if (type.toInt() == 0) {
            // A null imageDesc or a nonzero type leaves the last 24 bytes zero, so the record is
            // still 32 bytes.
            imageDesc?.let { buffer.put(it.toByteArray()) }
        }
        return buffer.array()
    }

    override fun toString(): String {
        return "WatchFaceResourceDescriptor{" +
                "type=" + type +
                ", dataSize=" + dataSize + "}" +
                ", dataOffset=" + dataOffset +
                ", imageDesc=" + imageDesc + "}"
    }
}
