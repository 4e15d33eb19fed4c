/*
 * Decodes the wear-detection reply into an on flag, mode and distance, and builds the matching
 * five-byte record.
 */
package com.renmeza.qcylibrary.dataBean;

/**
 * 佩戴检测 (CMDID_PEIDAI): on flag, mode, distance.
 */
public class PeidaiDataBean extends DataBean {
    private boolean enable;
    private int mode;
    private int distance;

    public PeidaiDataBean(byte[] data) {
        super(data);
        setReceiveData(data);
    }

    @Override
    public boolean setReceiveData(byte[] data) {
        super.setReceiveData(data);
        // Replies shorter than three bytes return false and leave all three fields as they were.
        if (data == null || data.length < 3) {
            return false;
        }
        enable = data[0] == 0x01;
        mode = data[1] & 0xff;
        distance = data[2] & 0xff;
        return true;
    }

    public boolean isEnable() {
        return enable;
    }

    public static byte[] getCMDBytes(boolean open, byte mode, byte distance) {
        return new byte[]{CMDID_PEIDAI, 3, (byte) (open ? 1 : 0), mode, distance};
    }
}
