/*
 * Decodes the 低延时 switch from the first reply byte and builds the three-byte record (ID, length 1,
 * value) that sets it; the raw bytes go to the base class before parsing.
 */
package com.renmeza.qcylibrary.dataBean;

/**
 * 低延时 (CMDID_DIYANSHI): one byte, 1 is on.
 */
public class DiyanshiDataBean extends DataBean {
    private boolean isOn;

    public DiyanshiDataBean(byte[] data) {
        super(data);
        setReceiveData(data);
    }

    @Override
    public boolean setReceiveData(byte[] data) {
        super.setReceiveData(data);
        if (data == null || data.length < 1) {
            return false;
        }
        // Only exactly 1 reads as on, so 0, 2 or 0xFF all read as off; a short or null reply
        // returns false and keeps the last state.
        isOn = data[0] == 0x01;
        return true;
    }

    public boolean isOn() {
        return isOn;
    }

    public static byte[] getDiyanshiCMD(boolean isOn) {
        return new byte[]{CMDID_DIYANSHI, 1, (byte) (isOn ? 1 : 0)};
    }
}
