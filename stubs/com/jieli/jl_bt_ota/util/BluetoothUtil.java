// Stand-in for the JieLi OTA SDK (com.jieli.jl_bt_ota): address conversions and device descriptions.
package com.jieli.jl_bt_ota.util;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public class BluetoothUtil {
    public static byte[] addressCovertToByteArray(String address) {
        String[] parts = address.split(":");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return bytes;
    }

    public static String hexDataCovetToAddress(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) sb.append(':');
            sb.append(String.format("%02X", data[i]));
        }
        return sb.toString();
    }

    public static String printBtDeviceInfo(Context context, BluetoothDevice device) {
        return device == null ? "null" : "BluetoothDevice{address=" + device.getAddress() + "}";
    }
}
