/*
 * Bluetooth transport contract that adds connect, disconnect and reconnect to CommunicationMode.
 */
package com.renmeza.earphonesetup.ota.wq.sdk.communication

/**
 *  蓝牙模式
 * */
abstract class BluetoothMode : CommunicationMode() {
    /**
     * Evaluated on the concrete subclass, for example "BluetoothModeSpp".
     */
    val TAG: String = javaClass.simpleName
    /**
     * 连接设备
     */
    abstract fun connect(remote: Any, connectSuccess: () -> Unit, disConnected: () -> Unit, connectedFail: () -> Unit)

    /**
     * 断开连接
     */
    abstract fun disConnect(remote: Any? = null)

    /**
     * 重连设备
     */
    abstract fun reConnect()
}
