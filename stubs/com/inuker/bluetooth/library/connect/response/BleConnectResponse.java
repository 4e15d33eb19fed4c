// Stand-in for BluetoothKit (com.inuker.bluetooth.library): the callback of one request, called on the main thread.
package com.inuker.bluetooth.library.connect.response;

public interface BleConnectResponse {
    void onResponse(int code, com.inuker.bluetooth.library.model.BleGattProfile data);
}
