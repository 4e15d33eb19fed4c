/*
 * Decodes the pairing name from UTF-8 reply bytes and builds a record that carries a new name.
 */
package com.renmeza.qcylibrary.dataBean;

import java.nio.charset.StandardCharsets;

/**
 * 重命名 (CMDID_PAIRNAME): the pairing name as UTF-8 bytes.
 */
public class PairnameDataBean extends DataBean {
    private String name;

    public PairnameDataBean(byte[] data) {
        super(data);
        setReceiveData(data);
    }

    @Override
    public boolean setReceiveData(byte[] data) {
        super.setReceiveData(data);
        if (data == null) {
            return false;
        }
        // Malformed UTF-8 becomes replacement characters instead of failing, and an empty reply
        // gives an empty name.
        name = new String(data, StandardCharsets.UTF_8);
        return true;
    }

    public String getName() {
        return name;
    }

    public static byte[] getNameCmd(String name) {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[nameBytes.length + 2];
        data[0] = CMDID_PAIRNAME;
        // The length is the UTF-8 byte count, not the character count: a four-character Chinese
        // name takes 12 bytes.
        data[1] = (byte) nameBytes.length;
        System.arraycopy(nameBytes, 0, data, 2, nameBytes.length);
        return data;
    }
}
