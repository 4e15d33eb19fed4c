// Stands in for the UTE nadal SDK's byte helper (com.yc.nadalsdk.utils.open.ByteDataUtil).
package com.yc.nadalsdk.utils.open;

public class ByteDataUtil {
    private static ByteDataUtil instance;

    public static synchronized ByteDataUtil getInstance() {
        if (instance == null) {
            instance = new ByteDataUtil();
        }
        return instance;
    }

    /** The first array followed by the second. */
    public byte[] copyTwoArrays(byte[] first, byte[] second) {
        byte[] out = new byte[first.length + second.length];
        System.arraycopy(first, 0, out, 0, first.length);
        System.arraycopy(second, 0, out, first.length, second.length);
        return out;
    }
}
