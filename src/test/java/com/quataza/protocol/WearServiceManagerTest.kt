/*
 * Robolectric test of WearServiceManager: after initialize, connecting a device through
 * WearExternalManager decides which protocol components exist. An unknown type gives none,
 * RT_THREAD yields a working alarm component, and reconnecting with RT_THREAD reuses the same
 * service loader.
 */
package com.quataza.protocol

import com.quataza.protocol.api.ProtocolModeEnum
import com.quataza.protocol.api.component.alarm.Alarm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The in-tree WearServiceManager loads a protocol's components when a device of that protocol connects. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WearServiceManagerTest {

    /**
     * Builds a BLE device with a fixed address and the given type and connects it; the !! fails
     * the test at once if build returns null.
     */
    private fun connect(type: String) = WearExternalManager.getDeviceService().createDeviceBuilder()
        .setAddress("11:22:33:44:55:66").setType(type).setBleDevice(true).build()!!.also { it.connect(null) }

    @Test
    fun componentsFollowTheConnectedProtocol() {
        WearServiceManager.instance.initialize(RuntimeEnvironment.getApplication())

        // A protocol the manager does not know leaves no components.
        connect("other")
        assertNull(WearExternalManager.getAlarmComponent())

        connect(ProtocolModeEnum.RT_THREAD.type)
        val loader = WearServiceManager.instance.serviceLoader
        assertNotNull(loader)
        val alarms = listOf(Alarm(1, 1, 7, 30, intArrayOf(1, 2), "up"))
        assertEquals(true, WearExternalManager.getAlarmComponent()!!.setAlarmList(alarms).isSuccess)
        // Reading back after setting returns an equal list, so the component keeps what it was
        // given.
        assertEquals(alarms, WearExternalManager.getAlarmComponent()!!.getAlarmList().data)

        // The same protocol again keeps the loaded components.
        connect(ProtocolModeEnum.RT_THREAD.type)
        assertSame(loader, WearServiceManager.instance.serviceLoader)
    }
}
