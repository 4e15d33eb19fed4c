// Stand-in for JieLi's watch tool (com.jieli.watchtesttool): the OTA engine on BluetoothHelper's
// link (it hears the link's connections), writing blocks to the connected stand-in device.
package com.jieli.watchtesttool.tool.upgrade;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.watchtesttool.tool.bluetooth.BluetoothEventListener;
import com.jieli.watchtesttool.tool.bluetooth.BluetoothHelper;

import java.util.UUID;

import standin.earphone.StandinEarphone;
import standin.earphone.StandinEarphones;

public class OTAManager extends BluetoothOTAManager {
    private static final UUID OTA_DATA = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");

    private final BluetoothEventListener link = new BluetoothEventListener() {
        @Override
        public void onConnection(BluetoothDevice device, int status) {
            onBtDeviceConnection(device, status);
        }
    };

    public OTAManager(Context context) {
        super(context);
        BluetoothHelper.getInstance(context).addBluetoothEventListener(link);
        BluetoothDevice device = BluetoothHelper.currentDevice();
        if (device != null) onBtDeviceConnection(device, 1);
    }

    @Override
    public void release() {
        BluetoothHelper.getInstance(context).removeBluetoothEventListener(link);
        super.release();
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return BluetoothHelper.currentDevice();
    }

    @Override
    public BluetoothGatt getConnectedBluetoothGatt() {
        return null;
    }

    @Override
    public void connectBluetoothDevice(BluetoothDevice device) {
        BluetoothHelper.getInstance(context).connectDevice(device);
    }

    @Override
    public void disconnectBluetoothDevice(BluetoothDevice device) {
        StandinEarphone earphone = device == null ? null : StandinEarphones.get(device.getAddress());
        if (earphone != null) earphone.dropLink();
    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        StandinEarphone earphone = device == null ? null : StandinEarphones.get(device.getAddress());
        return earphone != null && earphone.write(null, OTA_DATA, data);
    }
}
