// Stands in for the EA watch SDK's connection listener (com.evvirio.bluetooth.listener.EABleConnectListener).
package com.evvirio.bluetooth.listener;

public interface EABleConnectListener {
    void deviceConnected();

    void deviceDisconnect();

    void deviceNotFind();

    void connectError(int errCode);

    void connectTimeOut();

    void notOpenLocation();

    void unopenedBluetooth();

    void unsupportedBLE();
}
