/*
 * A base for Bluetooth communication modes: subclasses connect with success, disconnect and
 * failure callbacks, and can disconnect and reconnect.
 */
package org.beldetec.android.wuqibluetooth.communication

abstract class BluetoothMode: CommunicationMode(){
    val TAG: String = this::class.java.simpleName
    abstract fun connect(remote: Any?, connectSuccess:()->Unit, disConnected:()->Unit, connectedFail:()->Unit)
    abstract fun disConnect(remote:Any?=null)
    abstract fun reConnect()
}
