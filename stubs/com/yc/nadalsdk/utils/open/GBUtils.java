// Stands in for the UTE nadal SDK's text/byte helpers (com.yc.nadalsdk.utils.open.GBUtils): hex strings and the
// UTF-16BE hex text the watch protocol carries names in.
package com.yc.nadalsdk.utils.open;

import java.nio.charset.StandardCharsets;

public class GBUtils {
    private static GBUtils instance;

    public static synchronized GBUtils getInstance() {
        if (instance == null) {
            instance = new GBUtils();
        }
        return instance;
    }

    public byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.isEmpty()) {
            return null;
        }
        int n = hex.length() / 2;
        byte[] out = new byte[n];
        for (int i = 0; i < n; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    public String bytes2HexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** The text as hex of its UTF-16BE bytes, four hex digits a char. */
    public String string2unicode(String text) {
        return text == null ? "" : bytes2HexString(text.getBytes(StandardCharsets.UTF_16BE));
    }

    public String unicode2String(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_16BE);
    }
}
