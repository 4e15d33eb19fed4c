/*
 * Wraps a platform BluetoothAdapter given at construction and returns that same reference from its
 * getter.
 */
package lanbedex;

import android.bluetooth.BluetoothAdapter;

public class BluetoothAdapterHolder {

    private BluetoothAdapter bluetoothAdapter;

    public BluetoothAdapterHolder(BluetoothAdapter bluetoothAdapter) {
        this.bluetoothAdapter = bluetoothAdapter;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }
}
