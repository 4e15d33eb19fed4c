/*
 * Exposes a device's status and type as integer codes.
 */
package com.renmeza.earphonesetup.v3ui.listener;

public interface BLEDevice {

    int getDeviceStatus();

    int getType();

}
