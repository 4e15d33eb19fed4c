/*
 * Static helpers that turn bytes into hex text and back, read 16- and 32-bit unsigned values from
 * arrays, write 16-bit values, and copy or join arrays. Each method that takes a littleEndian flag
 * reads it the same way, and none keep state.
 */
package com.renmeza.earphonesetup.ota.wq.sdk.utils;

/**
 * Byte-array helpers of the WuQi upgrade protocol. littleEndian false means the first byte is the
 * most significant.
 */
public class ByteUtil {

    public static String bytesToHexString(byte[] data, boolean littleEndian) {
        if (data == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            // With littleEndian the bytes are printed last first. Example: {0x12, 0x34} gives
            // "3412", and "1234" without it.
            sb.append(String.format("%02x", data[littleEndian ? data.length - 1 - i : i]));
        }
        return sb.toString();
    }

    public static String byteToHexString(byte b) {
        return String.format("%02x", b);
    }

    public static byte[] hexStringToBytes(String hex) {
        if (hex == null) return new byte[0];
        hex = hex.replace(" ", "");
        // An odd-length string gets a leading zero. Example: "abc" becomes "0abc", giving {0x0a,
        // 0xbc}. Characters that are not hex make parseInt throw NumberFormatException.
        if (hex.length() % 2 == 1) hex = "0" + hex;
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static int unIntFrom2Bytes(byte[] data, int offset, boolean littleEndian) {
        int b0 = data[offset] & 0xff;
        int b1 = data[offset + 1] & 0xff;
        // Example: {0x34, 0x12} little-endian gives 0x1234, which is 4660.
        return littleEndian ? (b1 << 8) | b0 : (b0 << 8) | b1;
    }

    public static long unLongFrom4Bytes(byte[] data, int offset, boolean littleEndian) {
        // A long is used so that values of 2^31 and above stay positive. Example: {ff, ff, ff, ff}
        // gives 4294967295.
        long value = 0;
        for (int i = 0; i < 4; i++) {
            int index = littleEndian ? offset + 3 - i : offset + i;
            value = (value << 8) | (data[index] & 0xff);
        }
        return value;
    }

    /** The low 16 bits of value as two bytes. */
    public static byte[] unIntToByteArray(int value, boolean littleEndian) {
        byte high = (byte) ((value >> 8) & 0xff);
        byte low = (byte) (value & 0xff);
        return littleEndian ? new byte[]{low, high} : new byte[]{high, low};
    }

    public static byte[] shortToByteArray(short value, boolean littleEndian) {
        // The short is widened with its sign, but only the low 16 bits are kept, so -1 gives {ff,
        // ff}.
        return unIntToByteArray(value, littleEndian);
    }

    public static byte[] copyByte(byte[] src, int start, int length) {
        byte[] copy = new byte[length];
        // A range running past the end of src throws IndexOutOfBoundsException.
        System.arraycopy(src, start, copy, 0, length);
        return copy;
    }

    /** The arrays one after the other; null arrays are skipped. */
    public static byte[] concatAll(byte[] first, byte[]... rest) {
        int length = first == null ? 0 : first.length;
        for (byte[] array : rest) {
            if (array != null) length += array.length;
        }
        byte[] result = new byte[length];
        int pos = 0;
        if (first != null) {
            System.arraycopy(first, 0, result, 0, first.length);
            pos = first.length;
        }
        for (byte[] array : rest) {
            if (array == null) continue;
            System.arraycopy(array, 0, result, pos, array.length);
            pos += array.length;
        }
        return result;
    }
}
