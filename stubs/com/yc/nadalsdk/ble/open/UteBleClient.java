// Stands in for the UTE nadal SDK's client (com.yc.nadalsdk.ble.open.UteBleClient): connects the stand-in watch.
package com.yc.nadalsdk.ble.open;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

public class UteBleClient {
    private static UteBleClient client;
    private Context context;
    private UteBleConnection connection;

    public static synchronized UteBleClient getUteBleClient() {
        if (client == null) {
            client = new UteBleClient();
        }
        return client;
    }

    public void initialize(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** The client's one connection (the app keeps it: UTE2DataTool reads it once), linked to the address. */
    public UteBleConnection connect(String address) {
        if (connection == null) {
            connection = new UteBleConnection(address);
        } else if (!connection.isConnected() || !connection.getAddress().equals(address)) {
            connection.link(address);
        }
        return connection;
    }

    public UteBleConnection getUteBleConnection() {
        return connection;
    }

    public boolean isConnected(String address) {
        return connection != null && connection.isConnected() && connection.getAddress().equals(address);
    }

    public void disconnect() {
        if (connection != null) connection.disconnect();
    }

    /** The GATT link to the connected watch (other SDKs, as the Actions OTA, open their own channel on it); null when none. */
    public BluetoothGatt getBluetoothGatt() {
        if (connection == null || !connection.isConnected()) {
            return null;
        }
        return android.bluetooth.BluetoothAdapter.getDefaultAdapter().getRemoteDevice(connection.getAddress())
                .connectGatt(context, false, new android.bluetooth.BluetoothGattCallback() {
                });
    }
}
