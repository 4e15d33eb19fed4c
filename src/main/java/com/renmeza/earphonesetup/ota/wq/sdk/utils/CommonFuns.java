package com.renmeza.earphonesetup.ota.wq.sdk.utils;

import java.util.zip.CRC32;

/**
 * CRC of upgrade data blocks.
 */
public class CommonFuns {
    /** CRC-32 of data as four bytes. */
    public static byte[] ffGetCrc32ByteArray(byte[] data, boolean littleEndian) {
        CRC32 crc32 = new CRC32();
        crc32.update(data);
        long crc = crc32.getValue();
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[littleEndian ? i : 3 - i] = (byte) ((crc >> (8 * i)) & 0xff);
        }
        return bytes;
    }
}
