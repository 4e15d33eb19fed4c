package com.valrevia.smable3.watchface

import java.nio.ByteBuffer
import java.nio.ByteOrder

// Accepts "#RGB" or "#RRGGBB" (the "#" is optional); any other length falls back to white
fun colorToRgb565(colorHex: String): ByteArray {
    val hex = colorHex.removePrefix("#")
    val red: Int
    val green: Int
    val blue: Int
    when (hex.length) {
        3 -> {
            // Each digit is doubled, so "F80" reads as "FF8800". Any non-hex character makes toInt
            // throw.
            red = hex.substring(0, 1).repeat(2).toInt(16)
            green = hex.substring(1, 2).repeat(2).toInt(16)
            blue = hex.substring(2, 3).repeat(2).toInt(16)
        }
        6 -> {
            red = hex.substring(0, 2).toInt(16)
            green = hex.substring(2, 4).toInt(16)
            blue = hex.substring(4, 6).toInt(16)
        }
        else -> {
            red = 255
            green = 255
            blue = 255
        }
    }

    // RGB565: 5 bits for red, 6 bits for green, 5 bits for blue
    val rgb565 = (red and 0xF8 shl 8) or (green and 0xFC shl 3) or (blue shr 3)

    // Low byte comes first. For example, "#FF8000" packs to 0xFC00 and is returned as 0x00, 0xFC.
    return byteArrayOf(
        (rgb565 and 0xFF).toByte(),
        ((rgb565 shr 8) and 0xFF).toByte()
    )
}

/**
 * View element for Watch Face Data Protocol
 */
data class WatchFaceElement(
    val type: Byte = WatchFaceEnumUtil.ElementType.PREVIEW.value, // 元素类型, refer to enum 'ElementType'
    val resDescCount: Int, // 图片资源数量
    val resDescIndex: Int, // 图片资源起始索引
    val action: Byte = WatchFaceEnumUtil.ClickType.NONE.value, // 点击事件, refer to enum 'ClickType'
    val align: Int = WatchFaceEnumUtil.AlignType.LV_ALIGN_MM.value, // 对齐方式, refer to enum 'AlignType'
    val xOffset: Int = 0, // 屏幕X坐标 [指针时该值为旋转点坐标]
    val yOffset: Int = 0, // 屏幕Y坐标 [指针时该值为旋转点坐标]
    var reColorCount: Int = 0, // 素材颜色设置个数
    val reversed: ByteArray = ByteArray(5), // 保留
    val pointerData: PointerData = PointerData(), // 指针的自定义结构
    val timeDigitData: TimeDigitData = TimeDigitData(), // 数字时间的自定义结构
    val dateDigitData: DateDigitData = DateDigitData(), // 数字日期的自定义结构
    val frameData: FrameData = FrameData(), // 帧动画的自定义结构
    val animData: AnimData = AnimData(), // 动画的自定义结构
    val particleData: ParticleData = ParticleData(), // 计数点的自定义结构 (Not implemented yet)
    val reColor: List<String> = mutableListOf(), // 素材颜色设置
    val reserved: ByteArray = ByteArray(8) // 保留
) {

    /**
     * Serialize to byte array
     */
    fun toByteArray(): ByteArray {
        // 64 bytes
        val buffer = ByteBuffer.allocate(64).apply {
            // Every multi-byte field below is written low byte first, so an xOffset of 300
            // (0x012C) goes out as 2C 01.
            order(ByteOrder.LITTLE_ENDIAN)

            put(type)                           // 1 byte  =>   1 bytes
            put(resDescCount.toByte())          // 1 byte  =>   2 bytes
            // Only the low 16 bits of the index are kept. Values above 65535 wrap.
            putShort(resDescIndex.toShort())    // 2 bytes =>   4 bytes

            put(action)                         // 1 byte  =>   5 bytes
            put(align.toByte())                 // 1 byte  =>   6 bytes
            putShort(xOffset.toShort())         // 2 bytes =>   8 bytes
            putShort(yOffset.toShort())         // 2 bytes =>  10 bytes

            put(buildColorCountByte(reColorCount)) // 1 byte  =>  11 bytes
            // This must hold at least 5 bytes. A shorter array writes fewer bytes and shifts every
            // later field. Extra bytes are dropped.
            put(reversed.take(5).toByteArray()) // 5 bytes =>  16 bytes

            // Specific by type
            when (type) {
                // Types not listed here write nothing after byte 16, so those bytes keep the zeros
                // the new buffer starts with.
                WatchFaceEnumUtil.ElementType.POINTER_H.value,
                WatchFaceEnumUtil.ElementType.POINTER_M.value,
                WatchFaceEnumUtil.ElementType.POINTER_S.value -> {
                    // Enum [ElementType.POINTER_H, ElementType.POINTER_M, ElementType.POINTER_S]:
                    putShort(pointerData.pivotX.toShort()) // 2 bytes =>  18 bytes
                    putShort(pointerData.pivotY.toShort()) // 2 bytes =>  20 bytes
                }

                WatchFaceEnumUtil.ElementType.TIME_DIGIT.value,
                WatchFaceEnumUtil.ElementType.HOUR_TENS.value,
                WatchFaceEnumUtil.ElementType.HOUR_ONES.value,
                WatchFaceEnumUtil.ElementType.MINUTES_TENS.value,
                WatchFaceEnumUtil.ElementType.MINUTES_ONES.value -> {
                    // Enum [ElementType.TIME_DIGIT, ElementType.HOUR_TENS, ElementType.HOUR_ONES, ElementType.MINUTES_TENS, ElementType.MINUTES_ONES]:
                    put(timeDigitData.flag)        // 1 byte  =>  17 bytes
                }

                WatchFaceEnumUtil.ElementType.DATE_DIGIT.value -> {
                    // Enum [ElementType.DATE_DIGIT]:
                    put(dateDigitData.flag)        // 1 byte  =>  17 bytes
                }

                WatchFaceEnumUtil.ElementType.FRAMES.value -> {
                    // Enum [ElementType.FRAMES]:
                    put(frameData.mode)            // 1 byte  =>  17 bytes
                    put(frameData.interval)        // 1 byte  =>  18 bytes
                }

                WatchFaceEnumUtil.ElementType.ANIM.value -> {
                    // Enum [ElementType.ANIM]:
                    putShort(animData.px)          // 2 bytes =>  18 bytes
                    putShort(animData.py)          // 2 bytes =>  20 bytes
                    putInt(animData.mode)          // 4 bytes =>  24 bytes
                    putInt(animData.duration)      // 4 bytes =>  28 bytes
                    putShort(animData.byX)         // 2 bytes =>  30 bytes
                    putShort(animData.byY)         // 2 bytes =>  32 bytes
                    putInt(animData.rotation)      // 4 bytes =>  36 bytes
                    putShort(animData.scaleX)      // 2 bytes =>  38 bytes
                    putShort(animData.scaleY)      // 2 bytes =>  40 bytes
                    // The longest variant stops at byte 41, so the 64-byte buffer never overflows
                    // and the colour bytes from 49 on are not overwritten.
                    put(animData.alpha)            // 1 byte  =>  41 bytes
                }
            }
        }

        // Re-Color => RGB565 bytes of each color written into the tail of the buffer
        val raw = buffer.array()
        // reColor needs at least reColorCount entries, or this throws an
        // IndexOutOfBoundsException.
        for (i in 0 until reColorCount) {
            val color = colorToRgb565(reColor[i])
            raw[49 + i * 2] = color[0]
            raw[50 + i * 2] = color[1]
        }
        // This is the whole backing array, always 64 bytes, whatever the buffer position is.
        return raw
    }

    private fun buildColorCountByte(colorCount: Int): Byte {
        // Only the low 4 bits of the count survive, moved into the high nibble with the low nibble
        // left zero. A count of 3 gives 0x30, and 16 wraps to 0x00.
        val highNibble = colorCount.shl(4) and 0xFF // Set high 4 bits as colorCount
        return highNibble.toByte()
    }

    data class FrameData(val mode: Byte = 0, val interval: Byte = 0)

    data class AnimData(val px: Short = 0, val py: Short = 0,
                        val mode: Int = 0, val duration: Int = 0,
                        val byX: Short = 0, val byY: Short = 0,
                        val rotation: Int = 0,
                        val scaleX: Short = 0, val scaleY: Short = 0,
                        val alpha: Byte = 0)

    data class ParticleData(val color: Int = 0)

    data class PointerData(val pivotX: Int = 0, val pivotY: Int = 0)

    data class TimeDigitData(val flag: Byte = 0)

    data class DateDigitData(val flag: Byte = 0)
}
