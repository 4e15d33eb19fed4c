// Stand-in for the WuQi OTA SDK (org.beldetec.android.core / .sdk), the parts the tree lacks: byte helpers.
package org.beldetec.android.core.utils;

public class ByteUtil {
    public static String byteToHexString(byte b) {
        return String.format("%02X", b);
    }
}
