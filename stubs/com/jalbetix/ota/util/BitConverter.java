// Stand-in for the T5 OTA library (com.jalbetix.ota), the parts the tree lacks: little-endian conversions.
package com.jalbetix.ota.util;

public class BitConverter {
    public static byte[] GetBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte[] GetBytes(short value) {
        return new byte[]{(byte) value, (byte) (value >> 8)};
    }

    public static int ToInt32(byte[] data, int offset) {
        return (data[offset] & 0xff) | ((data[offset + 1] & 0xff) << 8)
                | ((data[offset + 2] & 0xff) << 16) | ((data[offset + 3] & 0xff) << 24);
    }

    /** Bytes as upper-case hex separated by '-', e.g. "0A-FF". */
    public static String ToString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) sb.append('-');
            sb.append(String.format("%02X", data[i]));
        }
        return sb.toString();
    }
}
