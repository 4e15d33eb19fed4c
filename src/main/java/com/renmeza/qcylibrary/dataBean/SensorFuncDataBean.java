/*
 * Reads a payload of key and function byte pairs into a map keyed by the key byte's decimal text,
 * and builds command bytes from such a map in the same pair layout.
 */
package com.renmeza.qcylibrary.dataBean;

import java.util.HashMap;

public class SensorFuncDataBean extends DataBean {

    HashMap<String, Integer> keyFunMap = new HashMap<>();

    public SensorFuncDataBean(byte[] data) {
        super(data);
        setReceiveData(data);
    }

    @Override
    public boolean setReceiveData(byte[] data) {
        super.setReceiveData(data);
        if (data != null) {
            this.fullData = data;
            // i + 1 < length drops a trailing odd byte. The key keeps its sign, so byte 0x85
            // becomes "-123", and the value is unsigned. A repeated key overwrites the earlier
            // value, and the map is never cleared, so repeated calls merge.
            for (int i = 0; i + 1 < data.length; i += 2) {
                long value = data[i + 1] & 0xff;
                keyFunMap.put(data[i] + "", (int) value);
            }
        }
        return true;
    }

    public HashMap<String, Integer> getAllFuns() {
        return keyFunMap;
    }

    /**
     * A key that is not present gives 0.
     */
    public int getFunctionID(int key) {
        if (keyFunMap.containsKey(String.valueOf(key))) {
            return keyFunMap.get(String.valueOf(key));
        } else {
            return 0;
        }
    }


    /**
     * Writes two bytes per entry in HashMap iteration order. Byte.parseByte throws
     * NumberFormatException for keys outside -128 to 127, and byteValue keeps only the low 8 bits,
     * so 200 is written as 0xC8. A null value throws NullPointerException.
     */
    public static byte[] getSettingFunctionCMD(HashMap<String, Integer> map) {
        byte[] cmd = new byte[map.size() * 2];
        int start = 0;
        for (String key : map.keySet()) {
            cmd[start++] = Byte.parseByte(key);
            cmd[start++] = map.get(key).byteValue();
        }
        return cmd;
    }
}
