/*
 * Exercises the watch entity classes' hand-built frames in both directions. For decoding, mBytes
 * is set and decode() fills the fields; toByteArray() produces bytes from the fields. Multi-byte
 * fields are little-endian. The tests also cover a short frame, an empty frame, a length field
 * larger than the frame, and text cut at a byte limit.
 */
package com.valrevia.smable3.entity

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The JL watch entities' own encode/decode over the SDK's byte codec. */
class BleEntityCodecTest {

    /**
     * Packs each Int into four little-endian bytes, so the five zone values make a 20-byte frame.
     */
    private fun le(vararg ints: Int): ByteArray =
        ByteBuffer.allocate(ints.size * 4).order(ByteOrder.LITTLE_ENDIAN).apply { ints.forEach { putInt(it) } }.array()

    @Test
    fun heartRateZonesDecodeFiveLittleEndianInts() {
        val zones = BleHeartRateZones().apply { mBytes = le(60, 120, 300, 45, 5); decode() }
        assertEquals(BleHeartRateZones(60, 120, 300, 45, 5), zones)
    }

    @Test(expected = IndexOutOfBoundsException::class)
    fun heartRateZonesShortFrameThrows() {
        // 19 bytes leave the last int one byte short, and decode throws rather than reading past
        // the end.
        BleHeartRateZones().apply { mBytes = le(60, 120, 300, 45, 5).copyOf(19); decode() }
    }

    @Test
    fun weather3WritesFieldsInRecordOrder() {
        val weather = BleWeather3(
            25, 30, -2, 0x0102,
            listOf(HourWeatherCode(0x0304)), listOf(HourWeatherValue(7)),
            6, 30, 18, 45, 0x0150, null
        )
        val bytes = weather.toByteArray()
        assertEquals(BleWeather3.ITEM_LENGTH, bytes.size)
        // One-byte fields go out as-is, including -2, while 16-bit values go low byte first
        // (0x0102 as 02 01, 0x0150 as 50 01). Every byte after these, up to ITEM_LENGTH, is zero.
        val expected = byteArrayOf(25, 30, -2, 0x02, 0x01, 0x04, 0x03, 7, 6, 30, 18, 45, 0x50, 0x01)
        assertArrayEquals(expected, bytes.copyOf(expected.size))
        assertTrue(bytes.drop(expected.size).all { it == 0.toByte() })
    }

    @Test
    fun deviceLanguagesDecodeItemsAndCompareVersions() {
        // A count byte of 2 is followed by two 4-byte items. Each item holds an id, a version byte
        // read as two nibbles (0x35 is 3.5) and two zero bytes.
        val bytes = byteArrayOf(2, 0x10, 0x35, 0, 0, 0x11, 0x47, 0, 0)
        val languages = BleDeviceLanguages2().apply { mBytes = bytes; decode() }
        assertEquals(2, languages.mSize)
        assertEquals(listOf(BleDeviceLanguagesItem(0x10, "3.5"), BleDeviceLanguagesItem(0x11, "4.7")), languages.mList)
        assertTrue(languages.isUpgrade("1.3.7"))
        assertFalse(languages.isUpgrade("1.4.7"))
        // A non-numeric version, and an index past the two decoded items, both give false rather
        // than throwing.
        assertFalse(languages.isUpgrade("3.x"))
        assertFalse(languages.isUpgrade("3.9", index = 2))
    }

    @Test
    fun deviceLanguagesEmptyFrameKeepsDefaults() {
        // An empty frame leaves the defaults in place instead of throwing.
        val languages = BleDeviceLanguages2().apply { mBytes = ByteArray(0); decode() }
        assertEquals(0, languages.mSize)
        assertTrue(languages.mList.isEmpty())
    }

    @Test
    fun version2ReadsNibblesAndLetterSuffix() {
        // The third byte's low nibble is the last version part, and a high nibble of 1 adds the A
        // suffix. 200 is read unsigned rather than as -56, and 0x05 has a zero high nibble, so no
        // suffix.
        assertEquals("1.2.5.A", BleVersion2().apply { mBytes = byteArrayOf(1, 2, 0x15); decode() }.mVersion)
        assertEquals("200.2.5", BleVersion2().apply { mBytes = byteArrayOf(200.toByte(), 2, 0x05); decode() }.mVersion)
    }

    @Test
    fun todoRoundTripsAndClampsAudioToTheFrame() {
        val todo = BleCPTodo(1_700_000_000_000, 1, 2, 1, 1_700_000_360_000, "buy milk", 3, byteArrayOf(9, 8, 7))
        val bytes = todo.toByteArray()
        assertEquals(25 + 8 + 3, bytes.size)
        // Decoding the encoded bytes rebuilds an equal BleCPTodo, audio bytes included.
        assertEquals(todo, BleCPTodo().apply { mBytes = bytes; decode() })

        // The audio length field claims 100 bytes, but the frame holds only the 3 that follow.
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).putInt(25 + 8 - 4, 100)
        // The overwrite lands at offset 29, the four bytes just before the audio. Decode copies
        // only the 3 bytes actually present rather than reading 100.
        val clamped = BleCPTodo().apply { mBytes = bytes; decode() }
        assertArrayEquals(byteArrayOf(9, 8, 7), clamped.mAudioData)
    }

    @Test
    fun todoContentCutBeforeAnEmojiThatCrossesTheLimit() {
        // 94 letters and a 4-byte emoji make 98 bytes; the 96 written hold the letters and zeros.
        val bytes = BleCPTodo(mContent = "a".repeat(94) + "\uD83D\uDE00").toByteArray()
        // The limit falls inside the emoji, so the whole emoji is dropped and decoding yields
        // exactly the 94 letters.
        assertEquals("a".repeat(94), BleCPTodo().apply { mBytes = bytes; decode() }.mContent)
    }

    @Test
    fun segmentationReadsLittleEndianEntries() {
        // A 16-byte header (start 100, end 200, a short, the bytes 2 and 10, and a zero int) is
        // followed by two 12-byte entries, each holding a duration, a distance and a float value.
        val head = ByteBuffer.allocate(16 + 24).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(100).putInt(200).putShort(40).put(2).put(10).putInt(0)
            .putInt(60).putInt(1000).putFloat(1.239f)
            .putInt(70).putInt(2000).putFloat(2.5f)
        val seg = BleWorkout4Segmentation().apply { mBytes = head.array(); decode() }
        assertEquals(100, seg.mStart)
        assertEquals(200, seg.mEnd)
        assertEquals(listOf(60, 70), seg.mDurationList)
        assertEquals(listOf(1000, 2000), seg.mDistanceList)
        // Mode 10 carries float values kept as hundredths, truncated toward zero.
        assertEquals(listOf(123, 250), seg.mValueList)
    }
}
