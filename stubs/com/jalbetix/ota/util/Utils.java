// Stand-in for the T5 OTA library (com.jalbetix.ota), the parts the tree lacks: file and byte helpers.
package com.jalbetix.ota.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class Utils {
    public static byte[] ReadAllBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static byte[] ReadAllBytes(String path) throws IOException {
        try (FileInputStream in = new FileInputStream(path)) {
            return ReadAllBytes(in);
        }
    }

    public static boolean isSame(byte[] a, byte[] b) {
        return Arrays.equals(a, b);
    }

    public static byte[] getReverseCopy(byte[] data) {
        byte[] copy = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            copy[i] = data[data.length - 1 - i];
        }
        return copy;
    }

    /** Bytes as a dotted version, e.g. {1, 2, 3} gives "1.2.3". */
    public static String toVersionText(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i > 0) sb.append('.');
            sb.append(data[i] & 0xff);
        }
        return sb.toString();
    }

    public static String toHex(int value) {
        return String.format("0x%08X", value);
    }
}
