// Stand-in for the Actions SDK (com.actions_local): a connector to one device.
package com.actions_local.ibluz.factory;

import android.bluetooth.BluetoothDevice;

public interface IBluzDevice {
    interface OnConnectionListener {
        void onConnected(BluetoothDevice device);

        void onDisconnected(BluetoothDevice device);
    }

    void setOnConnectionListener(OnConnectionListener listener);

    void connect(BluetoothDevice device);

    IBluzIO getIO();

    void release();
}
