/*
 * Formats byte payloads as readable hex: ByteUtil gives a hex string, insertSpace splits it into
 * pairs, and the result is uppercased.
 */
package org.beldetec.android.wuqibluetooth.utils

import com.renmeza.earphonesetup.ota.wq.sdk.utils.ByteUtil

object ProtocolUtil {

    /**
     * 每隔两位插入一个空格:"12345" ->> "12 34 5"
     */
    fun insertSpace(input: String?, splitCharacter: String=" "): String {
        if (!input.isNullOrEmpty()) {
            val regex = "(.{2})".toRegex()
            // Every full pair gets the separator, so "abcd" becomes "ab cd " before the trailing
            // separator is removed. An odd last digit gets no separator.
            input.replace(regex, "$1$splitCharacter").run {
                return removeSuffix(splitCharacter)
            }
        } else {
            return input ?: ""
        }
    }

    /**
     * 16进制字节数组转大写带空格字符串
     */
    fun byteFormatString(payload: ByteArray, littleEndian: Boolean = false): String {
        val s = ByteUtil.bytesToHexString(payload, littleEndian)
        val s1 = insertSpace(s)
        return s1.uppercase()
    }

}
