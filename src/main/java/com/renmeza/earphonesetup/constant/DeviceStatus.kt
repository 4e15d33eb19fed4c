/*
 * Integer codes for a device's link state: offline, connecting and connected.
 */
package com.renmeza.earphonesetup.constant

object DeviceStatus {
    const val OFFLINE = 0
    const val CONNECTING = 1
    const val CONNECTED = 2
}
