// Stand-in for the T5 OTA library (com.jalbetix.ota), the parts the tree lacks: CRC-16/CCITT (polynomial 0x1021, initial value 0xFFFF).
package com.jalbetix.ota.util;

public class Crc16 {
    public static short ComputeCRC16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= (b & 0xff) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return (short) crc;
    }
}
