// Stands in for the Wear protocol SDK's device operation callback (com.quataza.protocol.api.device.DeviceCallback).
package com.quataza.protocol.api.device;

public interface DeviceCallback {
    void onSuccess();

    void onFail(int errorCode);
}
