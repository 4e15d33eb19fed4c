/*
 * Checks the watch-face byte encoders: how colorToRgb565 packs colours, and the byte layout
 * toByteArray gives a pointer WatchFaceElement. Multi-byte values are written low byte first.
 */
package com.valrevia.smable3.watchface

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class WatchFaceElementTest {

    @Test
    fun colorsPackToLowByteFirstRgb565() {
        // Each channel keeps its top 5, 6 and 5 bits: 31<<11 | 32<<5 | 0 is 0xFC00, sent as 00 FC.
        // F80 expands to FF8800, whose green 0x88 gives 34, making 0xFC40.
        assertArrayEquals(byteArrayOf(0x00, 0xFC.toByte()), colorToRgb565("#FF8000"))
        assertArrayEquals(byteArrayOf(0x40, 0xFC.toByte()), colorToRgb565("F80"))
        // Any other length falls back to white.
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xFF.toByte()), colorToRgb565("#12345"))
    }

    @Test
    fun pointerElementLayout() {
        val element = WatchFaceElement(
            type = WatchFaceEnumUtil.ElementType.POINTER_H.value,
            resDescCount = 2,
            resDescIndex = 300,
            xOffset = 300,
            yOffset = 5,
            reColorCount = 1,
            pointerData = WatchFaceElement.PointerData(12, 80),
            reColor = listOf("#FF8000")
        )
        val bytes = element.toByteArray()
        // 300 shows up as 2C 01 in both the resDescIndex and xOffset slots, yOffset 5 as 05 00,
        // and PointerData(12, 80) as 12 0 80 0.
        assertEquals(64, bytes.size)
        val head = byteArrayOf(
            WatchFaceEnumUtil.ElementType.POINTER_H.value, 2, 0x2C, 0x01,
            0, WatchFaceEnumUtil.AlignType.LV_ALIGN_MM.value.toByte(), 0x2C, 0x01, 5, 0,
            0x10, 0, 0, 0, 0, 0,
            12, 0, 80, 0
        )
        assertArrayEquals(head, bytes.copyOf(head.size))
        // The first colour sits at bytes 49 and 50, low byte first.
        assertArrayEquals(byteArrayOf(0x00, 0xFC.toByte()), bytes.copyOfRange(49, 51))
    }
}
