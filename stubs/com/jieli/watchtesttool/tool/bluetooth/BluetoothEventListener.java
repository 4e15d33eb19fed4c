// Stand-in for JieLi's watch tool (com.jieli.watchtesttool): adapter and link events.
package com.jieli.watchtesttool.tool.bluetooth;

import android.bluetooth.BluetoothDevice;

public abstract class BluetoothEventListener {
    public void onAdapterStatus(boolean bEnabled) {
    }

    public void onConnection(BluetoothDevice device, int status) {
    }
}
