// Stand-in for the Actions SDK (com.actions_local): makes connectors; the SPP connector links to the stand-in earphone of the device's address.
package com.actions_local.ibluz.factory;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import standin.earphone.StandinEarphone;
import standin.earphone.StandinEarphones;

public class BluzDeviceFactory {
    private static UUID uuid;

    public static void setUUID(UUID value) {
        uuid = value;
    }

    public static IBluzDevice getDevice(Context context, String type) {
        return new SppDevice();
    }

    static class SppDevice implements IBluzDevice, StandinEarphone.LinkListener {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final IBluzIO io = new IBluzIO();
        private OnConnectionListener listener;
        private BluetoothDevice device;

        public void setOnConnectionListener(OnConnectionListener listener) {
            this.listener = listener;
        }

        public void connect(BluetoothDevice device) {
            this.device = device;
            handler.post(() -> {
                StandinEarphone earphone = StandinEarphones.get(device.getAddress());
                if (earphone == null) {
                    if (listener != null) listener.onDisconnected(device);
                    return;
                }
                earphone.addLinkListener(this);
                earphone.connect();
                io.address = earphone.mac;
                io.connected = true;
                if (listener != null) listener.onConnected(device);
            });
        }

        public IBluzIO getIO() {
            return io;
        }

        public void release() {
            StandinEarphone earphone = StandinEarphones.get(io.address);
            if (earphone != null) earphone.removeLinkListener(this);
            io.connected = false;
            listener = null;
        }

        @Override
        public void onLinkChanged(StandinEarphone earphone, boolean connected) {
            if (!connected) {
                io.connected = false;
                handler.post(() -> {
                    if (listener != null) listener.onDisconnected(device);
                });
            }
        }
    }
}
