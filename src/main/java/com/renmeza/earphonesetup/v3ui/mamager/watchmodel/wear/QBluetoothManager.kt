/*
 * Listens to system Bluetooth broadcasts for adapter state and ACL link changes, forwards them to
 * a single OnAclListener, and can switch the adapter on or off. The shared instance registers its
 * receiver on the application context when first accessed. The listener and monitorAddress set
 * through setAclListener therefore apply to every caller. Every ACL event reaches the plain
 * callbacks, while the monitor callbacks fire only for monitorAddress and are limited by 5000 ms
 * windows measured from connectedTime and disconnectedTime. onDestroy unregisters the receiver,
 * and the same instance then gets no further events.
 */
package com.renmeza.earphonesetup.v3ui.mamager.watchmodel.wear

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import com.renmeza.base.MyApplication

class QBluetoothManager {

    companion object {
        @JvmStatic
        val instance: QBluetoothManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            QBluetoothManager()
        }
    }

    private val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    private val bluetoothReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // The state is read but not used, so adapter on/off changes trigger no
                    // callback.
                    intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                }
                BluetoothDevice.ACTION_ACL_CONNECTED -> {
                    var device:BluetoothDevice?
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // API 33 and later use the typed getParcelableExtra; older versions use
                        // the untyped one.
                        device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
                    } else {
                        device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                    }
                    onAclListener?.onAclConnected(device)
                    // The monitor callback fires only when monitorAddress is set, matches the
                    // device address, and more than 5000 ms have passed since connectedTime. This
                    // class only reads connectedTime and never writes it.
                    if (System.currentTimeMillis() - connectedTime > 5000 && monitorAddress != null){
                        if (monitorAddress == device?.address){
                            onAclListener?.onMonitorAclConnected(device,device?.address)
                        }
                    }
                }
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                    var device:BluetoothDevice?
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
                    } else {
                        device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                    }
                    onAclListener?.onAclDisconnected(device)
                    val nowTamp = System.currentTimeMillis()
                    // Only a disconnect of the monitored address restarts the 5 s window.
                    if (monitorAddress != null && monitorAddress == device?.address && nowTamp - disconnectedTime > 5000){
                        disconnectedTime = nowTamp
                        if (monitorAddress != null){
                            if (monitorAddress == device?.address){
                                onAclListener?.onMonitorAclDisconnected(device,device?.address)
                            }
                        }
                    }

                }
            }
        }
    }
    var onAclListener: OnAclListener? = null
    var monitorAddress:String? = null
    var connectedTime = 0L
    var disconnectedTime = 0L

    init {
        registerReceiver()
    }

    private fun registerReceiver() {
        val filter = IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        }
        // Registered with the application context, so it stays registered until onDestroy,
        // whatever screen created the instance.
        MyApplication.getContext().registerReceiver(bluetoothReceiver, filter)
    }

    /**
     * Replaces any previous listener. Leaving out monitorAddress sets it to null, which stops both
     * monitor callbacks.
     */
    fun setAclListener(listener: OnAclListener,monitorAddress:String? = null) {
        this.onAclListener = listener
        this.monitorAddress = monitorAddress
    }

    /**
     * Does nothing without BLUETOOTH_CONNECT on Android 12 and later, or when the device has no adapter.
     */
    fun enableBluetooth() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(
                MyApplication.getContext(),
                Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        bluetoothAdapter?.enable()
    }

    /**
     * Uses the same permission and missing-adapter guard as enableBluetooth.
     */
    fun disableBluetooth() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(
                MyApplication.getContext(),
                Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        bluetoothAdapter?.disable()
    }

    /**
     * Call this at most once. The lazy instance is not recreated, so the receiver stays
     * unregistered, and Android throws when a receiver that is not registered is unregistered
     * again.
     */
    fun onDestroy() {
        MyApplication.getContext().unregisterReceiver(bluetoothReceiver)
    }

    /**
     * The callbacks run on the thread that delivers the broadcast, which is the main thread for
     * this registration. device is null when the intent lacks the extra.
     */
    interface OnAclListener {
        fun onAclConnected(device: BluetoothDevice?)
        fun onAclDisconnected(device: BluetoothDevice?)
        fun onMonitorAclConnected(device: BluetoothDevice?,address:String?)
        fun onMonitorAclDisconnected(device: BluetoothDevice?,address:String?)
    }
}
