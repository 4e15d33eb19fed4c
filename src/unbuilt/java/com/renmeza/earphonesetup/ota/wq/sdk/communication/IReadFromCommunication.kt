/*
 * Callback through which a transport hands received bytes onward.
 */
package com.renmeza.earphonesetup.ota.wq.sdk.communication

interface IReadFromCommunication {
    // 从芯片端接收到返回的数据
    fun read(response: ByteArray)
}
