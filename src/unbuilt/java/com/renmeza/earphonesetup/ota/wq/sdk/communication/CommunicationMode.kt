/*
 * Base transport: bytes go out through write, and received bytes are passed to
 * readFromCommunication.
 */
package com.renmeza.earphonesetup.ota.wq.sdk.communication

import android.os.Handler

/**
 *  说明 升级涉及的通信模式的抽象类
 * */
abstract class CommunicationMode : ICommunicationMode {

    companion object {
        /**
         * Shared by all instances; while it is null, write results are dropped.
         */
        var sendResultHandler: Handler? = null// 发送数据的结果

        // 发送数据失败
        const val WRITE_FAIL = 0

        // 发送数据成功
        const val WRITE_SUCCESS = 1
    }

    var readFromCommunication: IReadFromCommunication? = null

    /**
     * 发送数据
     */
    abstract override fun write(data: ByteArray)
}
