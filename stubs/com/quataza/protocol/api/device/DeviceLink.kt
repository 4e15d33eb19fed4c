// Stands in for the Wear protocol SDK's device listeners and state dispatch (com.quataza.protocol.api.device
// DeviceStateListener, DeviceNotifyListener): a connecting device loads its protocol's components, and the
// registered listeners hear its states and the watch's notifications.
package com.quataza.protocol.api.device

import com.quataza.protocol.WearServiceManager
import com.quataza.protocol.api.DeviceStateEnum
import com.quataza.protocol.api.data.Notify
import java.util.concurrent.CopyOnWriteArrayList

interface DeviceStateListener {
    fun onStateChange(device: Device, state: DeviceStateEnum)
}

interface DeviceNotifyListener {
    fun onNotify(device: Device, notify: Notify<*>)
}

object DeviceLink {
    val stateListeners = CopyOnWriteArrayList<DeviceStateListener>()
    val notifyListeners = CopyOnWriteArrayList<DeviceNotifyListener>()
    var current: Device? = null
        private set

    fun onConnecting(device: Device) {
        stateListeners.forEach { it.onStateChange(device, DeviceStateEnum.CONNECTING) }
    }

    fun onConnected(device: Device) {
        current = device
        WearServiceManager.instance.injectProtocol(device.builder.type ?: "")
        stateListeners.forEach { it.onStateChange(device, DeviceStateEnum.CONNECTED) }
    }

    fun onDisconnected(device: Device) {
        if (current === device) current = null
        stateListeners.forEach { it.onStateChange(device, DeviceStateEnum.DISCONNECTED) }
    }

    /** The watch reports something (battery, a finished workout, a request ...). */
    fun notify(notify: Notify<*>) {
        val device = current ?: return
        notifyListeners.forEach { it.onNotify(device, notify) }
    }
}
