/*
 * Converts between hex text and byte arrays: stringToBytes reads two hex digits per byte, and each
 * byte2Hex overload writes two lower-case hex digits per byte.
 */
package com.renmeza.qcylibrary.utils;

public class ByteUtils {
    /**
     * Hex string to byte[]
     */
    public static byte[] stringToBytes(String hexString) {
        if (hexString.isEmpty()) {
            return new byte[0];
        } else {
            int length = hexString.length();
            // An odd digit count gets a leading zero so that the first digit stands alone; for
            // example "abc" becomes "0abc" and yields {0x0a, (byte) 0xbc}.
            if (length % 2 == 1) {
                hexString = '0' + hexString;
                ++length;
            }

            byte[] byteArray = new byte[(length + 1) / 2];
            for(int i = 0; i < length; i += 2) {
                String hexPair = hexString.substring(i, Math.min(2, length - i) + i);
                // A non-hex character makes parseInt throw NumberFormatException, and pair values
                // above 127 wrap to negative bytes.
                byteArray[i / 2] = (byte) Integer.parseInt(hexPair, 16);
            }

            return byteArray;
        }
    }

    /**
     * @param src byte[] data
     */
    public static String byte2Hex(byte[] src){
        if(src == null){
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < src.length; i++) {
            // For a byte argument, %02x prints the unsigned value, so (byte) -1 gives "ff" rather
            // than a sign-extended int.
            String data = String.format("%02x", src[i]);
            stringBuilder.append(data);
        }
        return stringBuilder.toString().toLowerCase().trim();
    }

    public static String byte2Hex(int startIndex,byte[] src){
        if(src == null){
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder("");
        // A startIndex at or past the end yields "", while a negative startIndex throws
        // ArrayIndexOutOfBoundsException.
        for (int i = startIndex; i < src.length; i++) {
            String data = String.format("%02x", src[i]);
            stringBuilder.append(data);
        }
        return stringBuilder.toString().toLowerCase().trim();
    }
}
