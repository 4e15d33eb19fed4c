// Stand-in for the Actions SDK (com.actions): a connector to one device.
package com.actions.ibluz.factory;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.HashMap;
import java.util.UUID;

public interface IBluzDevice {
    interface OnServiceConnectListener {
        void onServiceConnected();

        void onServiceConnectFail();
    }

    void setAutoConnectDataChanel(boolean auto);

    IBluzIO getIO();

    void setMtu(int mtu);

    void onWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status);

    void readIndicator(BluetoothGattCharacteristic characteristic);

    void connectServiceAndCharacteristic(HashMap<String, UUID> params, BluetoothGatt gatt, OnServiceConnectListener listener);

    void release();
}
