package com.renmeza.earphonesetup.ota.wq.sdk

import com.renmeza.earphonesetup.ota.wq.sdk.communication.ICommunicationMode
import com.renmeza.earphonesetup.ota.wq.sdk.communication.spp.BluetoothModeSpp

/**
 *
 * Bluetooth SPP 传输模式接口实现
 */
class UpgradeModeSpp(mode: ICommunicationMode? = null) : HandleUpgrade(mode) {

    /**
     * 数据 传输 发送
     * @param data 需要发送的数据
     */
    override fun onWrite(data: ByteArray) {
        (mode as? BluetoothModeSpp)?.write(data)
    }

    /**
     * 初始化升级状态
     *
     * @param otaState 第一个升级状态
     */
    override fun initState(otaState: UpgradeOTAState) {
        // The given state is passed straight to setState, with no other setup here.
        setState(otaState)
    }
}
