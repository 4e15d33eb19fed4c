/*
 * Bridges the JL OTA library's device I/O onto an SPP socket. The library calls the overridden
 * connect, disconnect and send methods, which all go to one BluetoothSPPManager. Bytes the SPP
 * side reads must be passed to onSPPDataReceive so the library can parse them. The device is fixed
 * when the object is built, so one instance serves only that earphone. release shuts down the
 * library first and then the link.
 */
package com.renmeza.earphonesetup.ota.jldevice;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.renmeza.earphonesetup.manager.BluetoothSPPManager;

/**
 * Adapts the JL OTA library to a classic-Bluetooth SPP link: the library's bytes go out through
 * BluetoothSPPManager, and what the SPP link reads comes back through onSPPDataReceive.
 */
public class JLOTASPPManager extends BluetoothOTAManager {
    /**
     * Owned by this object: it is created with it and released in release.
     */
    private final BluetoothSPPManager sppManager = new BluetoothSPPManager();
    private final BluetoothDevice sppDevice;

    public JLOTASPPManager(Context context, BluetoothDevice device) {
        super(context);
        this.sppDevice = device;
        BluetoothOTAConfigure configure = new BluetoothOTAConfigure();
        configure.setPriority(1);
        configure.setUseAuthDevice(false);
        configure.setBleIntervalMs(500);
        configure.setTimeoutMs(3000);
        configure.setMtu(512);
        configure.setUseJLServer(false);
        // The settings go to the library once, before any connect, so every session of this
        // instance uses them.
        configure(configure);
    }

    public void setSPPConnectionListener(BluetoothSPPManager.SPPListener listener) {
        sppManager.setListener(listener);
    }

    public void onSPPDataReceive(byte[] data) {
        // Incoming bytes are always credited to the constructor's device.
        onReceiveDeviceData(sppDevice, data);
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return sppDevice;
    }

    @Override
    public BluetoothGatt getConnectedBluetoothGatt() {
        // An SPP link has no GATT, so the library gets null here.
        return null;
    }

    @Override
    public void connectBluetoothDevice(BluetoothDevice device) {
        if (device != null) {
            sppManager.openSPPCom(device);
        }
    }

    @Override
    public void disconnectBluetoothDevice(BluetoothDevice device) {
        sppManager.closeSPPCom();
    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        // Without a socket the link is not open, so false tells the library that nothing was sent.
        if (sppManager.getSocket() == null) {
            return false;
        }
        sppManager.write(data);
        return true;
    }

    @Override
    public void release() {
        super.release();
        sppManager.closeSPPCom();
        sppManager.release();
    }
}
