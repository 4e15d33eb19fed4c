// Stands in for the Wear protocol SDK's device service (com.quataza.protocol.apiimpl.device.WearDeviceService).
package com.quataza.protocol.apiimpl.device

import com.quataza.protocol.api.DeviceService
import com.quataza.protocol.api.device.Device
import com.quataza.protocol.api.device.DeviceLink
import com.quataza.protocol.api.device.DeviceNotifyListener
import com.quataza.protocol.api.device.DeviceStateListener

class WearDeviceService private constructor() : DeviceService {
    override fun createDeviceBuilder() = Device.Builder()

    override fun registerDeviceStateListener(listener: DeviceStateListener) {
        DeviceLink.stateListeners.addIfAbsent(listener)
    }

    override fun registerDeviceNotifyListener(listener: DeviceNotifyListener) {
        DeviceLink.notifyListeners.addIfAbsent(listener)
    }

    override fun unregisterDeviceStateListener(listener: DeviceStateListener) {
        DeviceLink.stateListeners.remove(listener)
    }

    override fun unregisterDeviceNotifyListener(listener: DeviceNotifyListener) {
        DeviceLink.notifyListeners.remove(listener)
    }

    companion object {
        val instance: WearDeviceService by lazy { WearDeviceService() }
    }
}
