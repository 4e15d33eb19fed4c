// Stand-in for the JieLi OTA SDK (com.jieli.jl_bt_ota): byte/int conversions.
package com.jieli.jl_bt_ota.util;

public class CHexConver {
    public static int byteToInt(byte b) {
        return b & 0xff;
    }

    public static byte intToByte(int value) {
        return (byte) value;
    }
}
