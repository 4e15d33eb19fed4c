/*
 * Builds a theme OTA file from audio byte arrays, given in memory or read from file paths. Each
 * input becomes a WavInfo with its list position as id, plus a ToneInfo mapping tone startID +
 * position to it. replaceTheme lays out the theme, and OTAFile wraps it before writing to outFile.
 */
package com.renmeza.earphonesetup.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

object WQToneFileUtils {

    @Throws(IOException::class)
    fun mergeFilesBytes(startID: Int, files: ArrayList<ByteArray>, outFile: String) {
        val wavInfo = ArrayList<WavInfo>()
        val toneInfo = ArrayList<ToneInfo>()
        var index = 0
        files.forEach {
            wavInfo.add(WavInfo(index, it))
            toneInfo.add(ToneInfo(index + startID, index))
            index += 1
        }

        // toneNum is size + startID so every used tone id has a slot; for example, startID 2 with
        // 3 files fills slots 2 to 4 and leaves slots 0 and 1 zeroed.
        val themeInfo = replaceTheme(toneInfo.size + startID, wavInfo, toneInfo)
        val file = OTAFile(themeInfo, 0x7035, imageId = ImageType.THEME0)

        FileOutputStream(File(outFile)).use {
            it.write(file.getBytes())
        }

    }

    fun mergeFiles(startID: Int, files: ArrayList<String>, outFile: String) {
        val wavInfo = ArrayList<WavInfo>()
        val toneInfo = ArrayList<ToneInfo>()
        var index = 0
        files.forEach {
            FileInputStream(File(it)).use { fis ->
                val data = ByteArray(fis.available())
                fis.read(data)
                wavInfo.add(WavInfo(index, data))
            }
            toneInfo.add(ToneInfo(index + startID, index))
            index += 1
        }

        // Same layout as mergeFilesBytes, with data read from each path in list order.
        val themeInfo = replaceTheme(toneInfo.size + startID, wavInfo, toneInfo)
        val file = OTAFile(themeInfo, 0x7035, imageId = ImageType.THEME0)

        FileOutputStream(File(outFile)).use {
            it.write(file.getBytes())
        }

    }

}
