/*
 * Serial-port-profile Bluetooth transport built on one BluetoothSPPManager. connect sets the
 * RFCOMM UUID, installs a listener, then opens the link to the device. The listener maps connect,
 * failure and disconnect events to the caller's three callbacks and passes received data to
 * readFromCommunication. write hands bytes to the manager and then reports the outcome through the
 * shared sendResultHandler.
 */
package com.renmeza.earphonesetup.ota.wq.sdk.communication.spp

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.os.Message
import com.renmeza.earphonesetup.manager.BluetoothSPPManager
import com.renmeza.earphonesetup.ota.wq.sdk.communication.BluetoothMode

/**
 * spp
 * */
class BluetoothModeSpp : BluetoothMode() {
    val sppManager = BluetoothSPPManager()
    private val SPP_OTA_UUID = "00007034-0000-1000-8000-00805F9B34FB"


    override fun write(data: ByteArray) {
        sppManager.write(data)

        // WRITE_SUCCESS is posted after every call; no result from sppManager.write is checked
        // here.
        val msg: Message = Message.obtain()
        msg.what = WRITE_SUCCESS
        sendResultHandler?.sendMessage(msg)
    }

    /**
     * 连接spp
     */
    override fun connect(
        remote: Any,
        connectSuccess: () -> Unit,
        disConnected: () -> Unit,
        connectedFail: () -> Unit
    ) {
        // Any remote that is not a BluetoothDevice makes no connection attempt and is reported
        // through disConnected, not connectedFail.
        if (remote is BluetoothDevice) {
            val remoteDevice: BluetoothDevice = remote

            sppManager.setRfcomUUID(SPP_OTA_UUID)
            sppManager.setListener(object : BluetoothSPPManager.SPPListener {
                override fun SPPConnectSuccess(device: BluetoothDevice?, socket: BluetoothSocket?) {
                    // Unlike failure and disconnect, success is not filtered by device address.
                    connectSuccess()
                }

                override fun SPPConnectFail(device: BluetoothDevice?) {
                    // Events for another device, or with a null device, are ignored.
                    if (device?.address == remoteDevice.address) {
                        connectedFail()
                    }
                }

                // A disconnect of the target device is reported through disConnected().
                override fun SPPDisconnected(device: BluetoothDevice?) {
                    if (device?.address == remoteDevice.address) {
                        disConnected()
                    }
                }

                override fun SPPDataReceive(response: ByteArray) {
                    // Empty packets stop here and never reach the reader.
                    if (response.isEmpty()) {
                        return
                    }
                    readFromCommunication?.read(response)
                }
            })
            sppManager.openSPPCom(remoteDevice)
        } else {
            disConnected()
        }
    }

    /**
     * 断开spp的连接
     */
    override fun disConnect(remote: Any?) {
        // The remote argument is ignored; the single manager is closed and then released.
        sppManager.closeSPPCom()
        sppManager.release()
    }

    override fun reConnect() {
        sppManager.reConnectSppCom()
    }
}
