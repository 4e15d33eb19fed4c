/*
 * Provides the CRC32 helper and replaceTheme, which lays out a theme image. The image is a
 * ThemeHeader, then a table of toneNum × languageNum ToneItem entries, then each WavInfo's
 * formatData sorted by id. All of it is preceded by an ImageHeader holding the length and CRC32 of
 * everything after that header.
 */
@file:JvmName("WQToneFileUtilsKt")

package com.renmeza.earphonesetup.utils

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.NoSuchElementException
import java.util.zip.CRC32

// 获取 crc32 校验值
fun ByteArray.crc32(): Int {
    val crc32 = CRC32()
    crc32.update(this)
    // CRC32 gives a Long in the unsigned 32-bit range; toInt keeps the same 32 bits as a signed
    // Int.
    return crc32.value.toInt()
}

/**构建主题*/
@Throws(IOException::class)
fun replaceTheme(
    toneNum: Int,
    wavEncodedData: List<WavInfo>,
    tones: List<ToneInfo>,
    languageNum: Int = 1,
): ByteArray {

    val byteArrayOutputStream = ByteArrayOutputStream()
    val tonheEncoeder =
        ThemeHeader(toneNum, languageNum).apply {
            // first() throws NoSuchElementException on an empty list; the first entry's codec and
            // rate stand for the whole theme.
            codecType = wavEncodedData.first().codecType
            sampleRate = wavEncodedData.first().sampleRate
        }
    byteArrayOutputStream.write(tonheEncoeder.getBytes())

    val toneItems = ArrayList<ToneItem>(toneNum * languageNum)
    repeat(toneNum * languageNum) {
        val toneItem = ToneItem()
        toneItems.add(toneItem)
    }

    // Audio data starts after the 32-byte theme header and 16 bytes per entry; for example, 5
    // slots give 0x20 + 0x50 = 0x70.
    var lastTone = 0x20 + toneItems.size * 0x10
    tones.forEach {
        val wavItem = wavEncodedData.find { wav -> wav.id == it.wavid }
        if (wavItem == null) {
            throw (NoSuchElementException("Collection contains no element matching the predicate."))
        } else {
            // toneid must be below toneNum and langid below languageNum, or the index falls
            // outside the table.
            toneItems[toneNum * it.langid + it.toneid].apply {
                len = wavItem.length
                offset = lastTone
                sampleRate = wavItem.sampleRate
            }
            // Offsets advance in tones order while data is written in id order, so the two orders
            // must agree.
            lastTone += wavItem.size
        }
    }
    toneItems.forEach {
        byteArrayOutputStream.write(it.getBytes())
    }
    wavEncodedData.sortedBy { it.id }.forEach {
        byteArrayOutputStream.write(it.formatData)
    }


    val data = byteArrayOutputStream.toByteArray()
    val crc32 = data.crc32()

    // Length and CRC cover only data, not the 32-byte header itself.
    val imageHeader = ImageHeader(data.size, crc32)

    return imageHeader.getBytes() + data
}
