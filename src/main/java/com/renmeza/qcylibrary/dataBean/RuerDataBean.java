/*
 * Decodes the in-ear detection switch from the first reply byte and builds the three-byte record
 * that turns it on or off.
 */
package com.renmeza.qcylibrary.dataBean;

/**
 * 入耳检测 (CMDID_RUER): one byte, 1 is on.
 */
public class RuerDataBean extends DataBean {
    private boolean isOn;

    public RuerDataBean(byte[] data) {
        super(data);
        setReceiveData(data);
    }

    @Override
    public boolean setReceiveData(byte[] data) {
        super.setReceiveData(data);
        if (data == null || data.length < 1) {
            return false;
        }
        // Only 1 counts as on; a short or null reply returns false and keeps the last value.
        isOn = data[0] == 0x01;
        return true;
    }

    public boolean isOn() {
        return isOn;
    }

    public static byte[] getRuerCMD(boolean isOn) {
        return new byte[]{CMDID_RUER, 1, (byte) (isOn ? 1 : 0)};
    }
}
