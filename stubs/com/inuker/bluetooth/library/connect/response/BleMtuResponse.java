// Stand-in for BluetoothKit (com.inuker.bluetooth.library): the negotiated MTU.
package com.inuker.bluetooth.library.connect.response;

public interface BleMtuResponse extends BleChangeMtuResponse {
}
