package com.renmeza.qcylibrary.dataBean;

import java.util.ArrayList;

/**
 * Frames of the settings characteristics: 0xFF, the length of what follows, then records of
 * command ID, payload length and payload.
 */
public class DataAnalyse {
    public static final byte FRAME_HEAD = (byte) 0xFF;

    public static byte[] getSendData(byte[][] records) {
        int length = 0;
        for (byte[] record : records) {
            length += record.length;
        }
        byte[] data = new byte[length + 2];
        data[0] = FRAME_HEAD;
        data[1] = (byte) length;
        int pos = 2;
        for (byte[] record : records) {
            System.arraycopy(record, 0, data, pos, record.length);
            pos += record.length;
        }
        return data;
    }

    /**
     * Splits a frame into its records and maps each to its bean. A record running past the end
     * stops the parse.
     */
    public static ArrayList<DataBean> analyseAllCMD(byte[] data) {
        ArrayList<DataBean> dataBeans = new ArrayList<>();
        if (data == null || data.length < 2 || data[0] != FRAME_HEAD) {
            return dataBeans;
        }
        int end = Math.min(data.length, 2 + (data[1] & 0xff));
        int pos = 2;
        while (pos + 1 < end) {
            int cmdId = data[pos] & 0xff;
            int len = data[pos + 1] & 0xff;
            if (pos + 2 + len > end) {
                break;
            }
            byte[] payload = new byte[len];
            System.arraycopy(data, pos + 2, payload, 0, len);
            dataBeans.add(DataBean.getDataBean(cmdId, payload));
            pos += 2 + len;
        }
        return dataBeans;
    }
}
