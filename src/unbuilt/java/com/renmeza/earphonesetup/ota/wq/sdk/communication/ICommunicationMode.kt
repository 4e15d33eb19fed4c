/*
 * Write-only transport contract, implemented by CommunicationMode.
 */
package com.renmeza.earphonesetup.ota.wq.sdk.communication

interface ICommunicationMode {
    /*
    * 发送数据
    * */
    fun write(data: ByteArray)
}
