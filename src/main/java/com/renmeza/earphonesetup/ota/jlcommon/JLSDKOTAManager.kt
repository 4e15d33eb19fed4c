/*
 * Bridges a generic BLE client library to the JieLi OTA manager. The constructor configures the
 * OTA layer and registers a connection listener, then either reports an already-connected device
 * or starts a connect. Bytes from sendDataToDevice are split into chunks and posted to a dedicated
 * handler thread, which writes each chunk and waits up to 500 ms for its write response before
 * taking the next, so chunks go out one at a time in order. Notifications are passed back through
 * onReceiveDeviceData. bleDevice is shared state: set by the constructor and by a successful
 * subscribe, cleared on disconnect, and checked before any chunking or write.
 */
package com.renmeza.earphonesetup.ota.jlcommon

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log

import com.inuker.bluetooth.library.BluetoothClient
import com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS
import com.inuker.bluetooth.library.Constants.STATUS_CONNECTED
import com.inuker.bluetooth.library.Constants.STATUS_DISCONNECTED
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener
import com.inuker.bluetooth.library.connect.response.BleConnectResponse
import com.inuker.bluetooth.library.connect.response.BleMtuResponse
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse
import com.inuker.bluetooth.library.connect.response.BleWriteResponse
import com.inuker.bluetooth.library.model.BleGattProfile
import com.inuker.bluetooth.library.utils.ByteUtils
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure
import com.jieli.jl_bt_ota.util.BluetoothUtil
import com.renmeza.earphonesetup.manager.QCYConnectManager
import com.renmeza.utils.LogToFile

import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class JLSDKOTAManager(context: Context, btDevice: BluetoothDevice) :
    BluetoothOTAManager(context), Handler.Callback {
    /**
     * Service, write and notification characteristic UUIDs used for every write and subscription
     * below.
     */
    var UUID_SERVICE: UUID = UUID.fromString("0000ae00-0000-1000-8000-00805F9B34FB")
    var UUID_WRITE: UUID = UUID.fromString("0000ae01-0000-1000-8000-00805F9B34FB")
    var UUID_NOTIFICATION: UUID = UUID.fromString("0000ae02-0000-1000-8000-00805F9B34FB")
    /**
     * Payload size from the last MTU negotiation, which is the ATT MTU minus its 3 header bytes.
     * Chunking uses it only when it exceeds 23, so the default of 20 leaves the manager's MTU in
     * effect.
     */
    var reconnectMTU: Int = 20
    private var bleDevice: BluetoothDevice? = null
    private val cmdThread: HandlerThread = HandlerThread("JLCMDThread")
    private lateinit var cmdHandler: Handler
    /**
     * A one-slot queue used as a signal: the write callback offers a token and the command thread
     * polls for it, pairing each write with its response.
     */
    private val blockingQueue: LinkedBlockingQueue<Int> = LinkedBlockingQueue(1)
    /**
     * These flags make the listener report each connect or disconnect transition once; each status
     * sets its own flag and clears the other.
     */
    private var setedConnect = false
    private var setedDisconnect = false
    private lateinit var bleClient: BluetoothClient
    private val bleConnectStatusListener: BleConnectStatusListener =
        object : BleConnectStatusListener() {
            override fun onConnectStatusChanged(mac: String?, status: Int) {
                LogToFile.e("NEWJLOTA", "onConnectStatusChanged  $mac, $status")
                // Events for other addresses are ignored. Once a disconnect clears bleDevice,
                // later events are ignored too until bleDevice is set again.
                if (bleDevice != null && mac == bleDevice!!.address) {
                    if (status == STATUS_CONNECTED) {
                        if (!setedConnect) {
                            setedConnect = true
                            setedDisconnect = false
                            bleDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
                            onBtDeviceConnection(bleDevice, 1)
                            LogToFile.e(
                                "NEWJLOTA",
                                "set onBtDeviceConnection  " + bleDevice + ", " + 1
                            )
                        }
                    } else if (status == STATUS_DISCONNECTED) {
                        if (!setedDisconnect) {
                            setedDisconnect = true
                            setedConnect = false
                            onBtDeviceConnection(bleDevice, 0)
                            LogToFile.e(
                                "NEWJLOTA",
                                "set onBtDeviceConnection  " + bleDevice + ", " + 0
                            )
                            // Clearing the device makes getConnectedDevice return null and makes
                            // sendOnPiceData and handleMessage drop data.
                            bleDevice = null
                        }
                    }
                }
            }
        }


    /**
     * Runs on cmdThread, so messages are handled one by one. The write is asynchronous, and the
     * poll below blocks until its response or 500 ms, whichever comes first. A timeout does not
     * stop the next chunk.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            1 -> {
                val data = msg.obj as ByteArray
                val address = bleDevice?.address ?: return false
                bleClient.write(
                    address,
                    UUID_SERVICE,
                    UUID_WRITE,
                    data,
                    object : BleWriteResponse {
                        override fun onResponse(code: Int) {
                            Log.d("NEWJLOTA", "writeData = " + data.size + "【" + ByteUtils.byteToString(data). toString() + "】" + " " + UUID_WRITE)
                            blockingQueue.offer(1)
                        }
                    })
                try {
                    blockingQueue.poll(500, TimeUnit.MILLISECONDS)
                } catch (e: InterruptedException) {
                    // An interrupt during the wait becomes an unchecked exception on the command
                    // thread.
                    throw RuntimeException(e)
                }
            }
        }
        return false
    }

    init {
        // The thread must be started before its looper is read for the handler.
        cmdThread.start()
        cmdHandler = Handler(cmdThread.looper, this)
        val configure = BluetoothOTAConfigure()
        configure.setPriority(0)
        configure.setUseAuthDevice(true)
        configure.setBleIntervalMs(500)
        configure.setTimeoutMs(2000)
        configure.setMtu(256)
        configure.setScanFilterData("JLAISDK")
        configure.setUseJLServer(false)
        // Hands the settings to the base OTA manager before any connection is reported to it.
        configure(configure)

        bleDevice = btDevice
        bleClient = BluetoothClient(context)
        bleClient.registerConnectStatusListener(bleDevice!!.address, bleConnectStatusListener)
        // When the device is already connected, this uses the manager's stored MTU, subscribes and
        // reports the connection at once, without waiting for the subscribe response as
        // connectBluetoothDevice does. A disconnected device triggers a connect. Any other state
        // does neither.
        if (bleClient.getConnectStatus(bleDevice!!.address) == BluetoothProfile.STATE_CONNECTED) {
            onMtuChanged(
                BluetoothClient.allGatts
                    .get(bleDevice!!.address),
                QCYConnectManager.getInstance(context).BLEMtu,
                BluetoothGatt.GATT_SUCCESS
            )
            Log.e("NEWJLOTA", "订阅：JLOTAManager:72")

            bleClient.notify(
                bleDevice!!.address,
                UUID_SERVICE,
                UUID_NOTIFICATION,
                object : BleNotifyResponse {
                    override fun onNotify(service: UUID, character: UUID, value: ByteArray) {
                        Log.e("NEWJLOTA", "receive Data = " + ByteUtils.byteToString(value))
                        onReceiveDeviceData(bleDevice, value)
                    }

                    override fun onResponse(code: Int) {
                        Log.e("NEWJLOTA", "通知 Data = " + code)
                    }
                })

            onBtDeviceConnection(bleDevice, 1)
        } else if (bleClient.getConnectStatus(bleDevice!!.address) == BluetoothProfile.STATE_DISCONNECTED) {
            //重连
            connectBluetoothDevice(bleDevice)
        }
    }

    override fun getConnectedDevice(): BluetoothDevice? {
        return bleDevice
    }

    /**
     * Looks the GATT up in the library's static map keyed by address; the result is null when the
     * map, the device or the entry is missing.
     */
    override fun getConnectedBluetoothGatt(): BluetoothGatt? {
        if (BluetoothClient.allGatts == null || bleDevice == null) {
            return null
        }
        val gatt = BluetoothClient.allGatts
            .get(bleDevice!!.address)
        return if (gatt != null) {
            gatt
        } else null
    }

    /**
     * On a successful connect, the MTU change and the notification subscription are started back
     * to back, and their callbacks may arrive in either order.
     */
    override fun connectBluetoothDevice(bluetoothDevice: BluetoothDevice?) {
        val device = bluetoothDevice!!
        bleClient.connect(device.address, object : BleConnectResponse {
            override fun onResponse(code: Int, profile: BleGattProfile?) {

                // The MTU change and the subscription are both started only when the connect
                // succeeds.
                if (code != REQUEST_SUCCESS) {
                    return
                }
                bleClient.changeMTU(device.address, object : BleMtuResponse {
                    override fun onResponse(code: Int, mtu: Int) {
                        // For example, a negotiated MTU of 185 gives 182. The response code is not
                        // checked, so the reported mtu is used as is.
                        reconnectMTU = mtu - 3
                        onMtuChanged(
                            BluetoothClient.allGatts
                                .get(device.address),
                            reconnectMTU,
                            BluetoothGatt.GATT_SUCCESS
                        )
                    }
                })

                bleClient.notify(
                    device.address,
                    UUID_SERVICE,
                    UUID_NOTIFICATION,
                    object : BleNotifyResponse {
                        override fun onNotify(service: UUID, character: UUID, value: ByteArray) {
                            onReceiveDeviceData(device, value)
                        }

                        // The connection is reported only after a successful subscribe response,
                        // so data can already be received when the OTA layer starts.
                        override fun onResponse(code: Int) {
                            if (code != REQUEST_SUCCESS) {
                                return
                            }
                            // Setting bleDevice here is what enables chunking and writes after a
                            // reconnect.
                            bleDevice = device
                            Log.e("NEWJLOTA", "onBtDeviceConnection OK " + device)
                            onBtDeviceConnection(device, 1)
                        }
                    })
            }
        })
    }

    /**
     * Passing null throws, because of the non-null assertion.
     */
    override fun disconnectBluetoothDevice(bluetoothDevice: BluetoothDevice?) {
        bleClient.disconnect(bluetoothDevice!!.address)
    }

    /**
     * Returns true once the chunks are queued, before any write completes, and also when bleDevice
     * is null and nothing is queued.
     */
    override fun sendDataToDevice(bluetoothDevice: BluetoothDevice?, bytes: ByteArray?): Boolean {
        val data = bytes!!
        Log.e(
            "NEWJLOTA",
            "sendDataToDevice = " + data.size + "【" + ByteUtils.byteToString(data) + "】"
        )
        sendOnPiceData(data)
        return true
    }

    override fun onConnection(device: BluetoothDevice?, status: Int) {
        super.onConnection(device, status)
    }

    /**
     * The chunk size is the manager's MTU capped at 253, replaced by reconnectMTU when that
     * exceeds 23. For example, a manager MTU of 512 with reconnectMTU 20 gives 253, and with
     * reconnectMTU 244 it gives 244.
     */
    private fun sendOnPiceData(data: ByteArray) {
        if (bleDevice != null) {
            val mtu = QCYConnectManager.getInstance(context).getBLEMtu(bleDevice!!.address)
            var max = mtu
            if (max > 253) {
                max = 253
            }
            if (reconnectMTU > 23) {
                max = reconnectMTU
            }

            // Split the payload into MTU-sized pieces queued on the command thread
            val length = data.size
            // For 600 bytes with max 244, i takes the values 0, 244 and 488, giving chunks of 244,
            // 244 and 112 bytes. Empty data makes the range 0..-1, so nothing is sent. A step of
            // zero or less throws IllegalArgumentException.
            val indices: IntProgression = 0..length - 1 step max
            for (i in indices) {
                val min = Math.min(max, data.size - i)
                val piceByte = ByteArray(min)
                System.arraycopy(data, i, piceByte, 0, min)
                // Each chunk is its own message with what 1, and the message queue keeps them in
                // order.
                cmdHandler.sendMessage(cmdHandler.obtainMessage(1, piceByte))
            }
        }
    }

    override fun release() {
        super.release()
        if (bleDevice != null) {
            // The listener is unregistered only while bleDevice is set, so after a disconnect has
            // cleared it, the listener stays registered.
            bleClient.unregisterConnectStatusListener(bleDevice!!.address, bleConnectStatusListener)
        }
    }

    /**
     * Returns the utility's text description of the device.
     */
    private fun printDeviceInfo(device: BluetoothDevice): String {
        return BluetoothUtil.printBtDeviceInfo(context, device)
    }


}
