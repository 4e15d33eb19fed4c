// Stands in for the Wear protocol SDK's protocol modes, device states and device service
// (com.quataza.protocol.api ProtocolModeEnum, DeviceStateEnum, DeviceService).
package com.quataza.protocol.api

import com.quataza.protocol.api.device.Device
import com.quataza.protocol.api.device.DeviceNotifyListener
import com.quataza.protocol.api.device.DeviceStateListener

enum class ProtocolModeEnum(val type: String) {
    RT_THREAD("rt_thread")
}

enum class DeviceStateEnum {
    CONNECTING, FAILED, CONNECTED, DISCONNECTED
}

interface DeviceService {
    fun createDeviceBuilder(): Device.Builder

    fun registerDeviceStateListener(listener: DeviceStateListener)

    fun registerDeviceNotifyListener(listener: DeviceNotifyListener)

    fun unregisterDeviceStateListener(listener: DeviceStateListener)

    fun unregisterDeviceNotifyListener(listener: DeviceNotifyListener)
}
