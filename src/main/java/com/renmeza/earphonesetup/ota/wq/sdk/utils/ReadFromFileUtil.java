package com.renmeza.earphonesetup.ota.wq.sdk.utils;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads slices of the upgrade file.
 */
public class ReadFromFileUtil {
    /** length bytes from offset, fewer at the end of the file; null when the file can't be read. */
    public static byte[] readFileByIndexByte(String path, long offset, int length) {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            long available = file.length() - offset;
            if (available <= 0) return null;
            byte[] data = new byte[(int) Math.min(length, available)];
            file.seek(offset);
            file.readFully(data);
            return data;
        } catch (IOException e) {
            return null;
        }
    }
}
