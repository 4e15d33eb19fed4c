package com.valrevia.smable3.watchface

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
