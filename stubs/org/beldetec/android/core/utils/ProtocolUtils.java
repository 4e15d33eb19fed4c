// Stand-in for the WuQi OTA SDK (org.beldetec.android.core / .sdk), the parts the tree lacks: byte formatting for logs.
package org.beldetec.android.core.utils;

public class ProtocolUtils {
    /** Bytes as space-separated hex, in order or reversed when littleEndian. */
    public static String byteFormatString(byte[] data, boolean littleEndian) {
        StringBuilder sb = new StringBuilder();
        if (data == null) return "";
        for (int i = 0; i < data.length; i++) {
            if (i > 0) sb.append(' ');
            sb.append(String.format("%02X", data[littleEndian ? data.length - 1 - i : i]));
        }
        return sb.toString();
    }
}
