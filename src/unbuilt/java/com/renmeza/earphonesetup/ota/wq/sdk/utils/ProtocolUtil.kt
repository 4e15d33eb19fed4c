/*
 * Formats byte payloads as upper-case hex text split into pairs.
 */
package com.renmeza.earphonesetup.ota.wq.sdk.utils

object ProtocolUtil {

    /**
     * 每两个字符插入一个分隔符
     */
    fun insertSpace(input:String?, splitCharacter:String =  " ") = input?.let {
        if (it.isNotEmpty()){
            // Each pair gets a trailing separator and the last one is cut off, so "A1B2" becomes
            // "A1 B2"; null gives "".
            Regex("(.{2})").replace(it, "\$1${splitCharacter}").substringBeforeLast(splitCharacter)
        }else{
            it
        }
    } ?: ""




    fun byteFormatString(payload: ByteArray, littleEndian: Boolean = false) = insertSpace(ByteUtil.bytesToHexString(payload, littleEndian)).uppercase()

}
