// Stand-in for the T5 OTA library (com.jalbetix.ota), the parts the tree lacks: reads little-endian values from a stream that can be reset to its mark.
package com.jalbetix.ota.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class AWDataReader {
    public final ByteArrayInputStream _is;

    public AWDataReader(ByteArrayInputStream is) {
        _is = is;
    }

    public boolean isEOF() {
        return _is.available() <= 0;
    }

    public byte[] ReadBytes(int length) throws IOException {
        byte[] data = new byte[length];
        if (_is.read(data, 0, length) != length) {
            throw new IOException("not enough data: " + length);
        }
        return data;
    }

    public byte ReadByte() throws IOException {
        return ReadBytes(1)[0];
    }

    public short ReadInt16() throws IOException {
        byte[] b = ReadBytes(2);
        return (short) ((b[0] & 0xff) | ((b[1] & 0xff) << 8));
    }

    public int ReadInt32() throws IOException {
        return BitConverter.ToInt32(ReadBytes(4), 0);
    }
}
