// Stand-in for BluetoothKit (com.inuker.bluetooth.library): hex conversions.
package com.inuker.bluetooth.library.utils;

public class ByteUtils {
    public static String byteToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    public static String byte2Hex(byte[] bytes) {
        return byteToString(bytes).toLowerCase();
    }

    public static byte[] stringToBytes(String text) {
        if (text == null) return new byte[0];
        if (text.length() % 2 == 1) text = "0" + text;
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
