// Stand-in for BluetoothKit (com.inuker.bluetooth.library): MD5 digests.
package com.inuker.bluetooth.library.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class MD5Utils {
    /** The first 12 bytes of the MD5 of the text. */
    public static byte[] MD5_12(String text) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return Arrays.copyOf(md5, 12);
        } catch (NoSuchAlgorithmException e) {
            return new byte[12];
        }
    }
}
