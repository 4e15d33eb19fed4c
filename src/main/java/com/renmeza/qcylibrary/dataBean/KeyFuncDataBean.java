/*
 * Turns a reply of key and function byte pairs into a map from the key number as a string to the
 * function number, and encodes such a map back into bare pairs.
 */
package com.renmeza.qcylibrary.dataBean;

import java.util.HashMap;

/**
 * CMDID_KEYFUN / button characteristic: key ID and function ID byte pairs, the key kept as its
 * decimal string.
 */
public class KeyFuncDataBean extends DataBean {

    HashMap<String, Integer> keyFunMap = new HashMap<>();

    public KeyFuncDataBean(byte[] data) {
        super(data);
        setReceiveData(data);
    }

    @Override
    public boolean setReceiveData(byte[] data) {
        super.setReceiveData(data);
        if (data == null) {
            return false;
        }
        // A fresh map per reply, so keys absent from a new reply do not linger from an earlier
        // one.
        keyFunMap = new HashMap<>();
        // Reads whole pairs only; the odd last byte of a 5-byte reply is ignored.
        for (int i = 0; i + 1 < data.length; i += 2) {
            keyFunMap.put((data[i] & 0xff) + "", data[i + 1] & 0xff);
        }
        return true;
    }

    public HashMap<String, Integer> getAllFuns() {
        return keyFunMap;
    }

    /**
     * Pairs come out in HashMap iteration order, with no ID or length header; a key of "300" goes
     * out as 300 & 0xFF = 44.
     */
    public static byte[] getSettingFunctionCMD(HashMap<String, Integer> map) {
        byte[] cmd = new byte[map.size() * 2];
        int start = 0;
        for (String key : map.keySet()) {
            cmd[start++] = (byte) Integer.parseInt(key);
            cmd[start++] = map.get(key).byteValue();
        }
        return cmd;
    }
}
