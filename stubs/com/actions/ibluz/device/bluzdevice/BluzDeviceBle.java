// Stand-in for the Actions SDK (com.actions): the BLE connector; it opens the data channel on the GATT of the stand-in device.
package com.actions.ibluz.device.bluzdevice;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;

import com.actions.ibluz.factory.IBluzDevice;
import com.actions.ibluz.factory.IBluzIO;

import java.util.HashMap;
import java.util.UUID;

import standin.earphone.StandinEarphone;
import standin.earphone.StandinEarphones;

public class BluzDeviceBle implements IBluzDevice {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IBluzIO io = new IBluzIO();
    private int mtu = 20;

    public void setAutoConnectDataChanel(boolean auto) {
    }

    public IBluzIO getIO() {
        return io;
    }

    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    public int getMtu() {
        return mtu;
    }

    public void onWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
    }

    public void readIndicator(BluetoothGattCharacteristic characteristic) {
    }

    public void connectServiceAndCharacteristic(HashMap<String, UUID> params, BluetoothGatt gatt, OnServiceConnectListener listener) {
        handler.post(() -> {
            StandinEarphone device = gatt == null || gatt.getDevice() == null ? null : StandinEarphones.get(gatt.getDevice().getAddress());
            if (device == null || !device.isConnected()) {
                listener.onServiceConnectFail();
                return;
            }
            io.address = device.mac;
            io.connected = true;
            listener.onServiceConnected();
        });
    }

    public void closeNotify() {
        io.connected = false;
    }

    public void release() {
        io.connected = false;
    }
}
