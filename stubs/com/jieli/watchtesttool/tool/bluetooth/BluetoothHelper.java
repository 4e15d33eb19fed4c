// Stand-in for JieLi's watch tool (com.jieli.watchtesttool): the one link to the device, to the
// stand-in device of standin.earphone; events arrive on the main thread.
package com.jieli.watchtesttool.tool.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import standin.earphone.StandinEarphone;
import standin.earphone.StandinEarphones;

public class BluetoothHelper implements StandinEarphone.LinkListener {
    private static BluetoothHelper instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BluetoothEventListener> listeners = new ArrayList<>();
    private BluetoothDevice connectedDevice;

    public static synchronized BluetoothHelper getInstance(Context context) {
        if (instance == null) instance = new BluetoothHelper();
        return instance;
    }

    public static BluetoothDevice currentDevice() {
        return instance == null ? null : instance.connectedDevice;
    }

    public void addBluetoothEventListener(BluetoothEventListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeBluetoothEventListener(BluetoothEventListener listener) {
        listeners.remove(listener);
    }

    public void connectDevice(BluetoothDevice device) {
        handler.post(() -> {
            StandinEarphone earphone = device == null ? null : StandinEarphones.get(device.getAddress());
            if (earphone != null) {
                earphone.addLinkListener(this);
                earphone.connect();
                connectedDevice = device;
            }
            report(device, earphone != null ? 1 : 0);
        });
    }

    private void report(BluetoothDevice device, int status) {
        for (BluetoothEventListener listener : new ArrayList<>(listeners)) {
            listener.onConnection(device, status);
        }
    }

    @Override
    public void onLinkChanged(StandinEarphone earphone, boolean connected) {
        if (!connected && connectedDevice != null) {
            BluetoothDevice device = connectedDevice;
            connectedDevice = null;
            handler.post(() -> report(device, 0));
        }
    }

    public void destroy() {
        listeners.clear();
    }
}
