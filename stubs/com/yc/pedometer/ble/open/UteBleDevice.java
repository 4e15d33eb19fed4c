// Stands in for the UTE pedometer SDK's device interface (com.yc.pedometer.ble.open.UteBleDevice), which the
// in-tree lanbedex.UteBleDeviceImpl implements.
package com.yc.pedometer.ble.open;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

public interface UteBleDevice {
    String getDeviceName();

    String getDeviceAddress();

    boolean isConnected();

    UteBleConnection connect(String address);

    boolean isConnected(String address);

    void disconnect();

    BluetoothDevice getBluetoothDevice();

    int getDevicePlatform();

    void setDevicePlatform(int devicePlatform);

    BluetoothGatt getBluetoothGatt();

    int getPhoneMtuSize();

    boolean isDeviceBusy();
}
