/*
 * Parses a three-byte noise-cancelling reply into mode, sub-scene and noise value, and builds the
 * matching outgoing command. Equality and hashing depend only on those three values, so two
 * replies with the same settings compare equal.
 */
package com.renmeza.qcylibrary.dataBean;

/**
 * ANC 设置 (CMDID_ANCSETTING): mode, sub-scene, noise value.
 */
public class ANCSettingDataBean extends DataBean {
    private int mode;
    private int subSence;
    private int noiseValue;

    public ANCSettingDataBean(byte[] data) {
        super(data);
        setReceiveData(data);
    }

    @Override
    public boolean setReceiveData(byte[] data) {
        super.setReceiveData(data);
        // Null or fewer than three bytes returns false and leaves the fields unchanged, which is 0
        // for a freshly built bean.
        if (data == null || data.length < 3) {
            return false;
        }
        // Masking with 0xff reads each byte as 0 to 255 instead of signed, so 0xC8 gives 200
        // rather than -56.
        mode = data[0] & 0xff;
        subSence = data[1] & 0xff;
        noiseValue = data[2] & 0xff;
        return true;
    }

    public int getMode() {
        return mode;
    }

    public int getSubSence() {
        return subSence;
    }

    public int getNoiseValue() {
        return noiseValue;
    }

    public static byte[] getANCSettingCMD(byte mode, byte subSence, byte noiseValue) {
        // Command layout: the command id, a payload length of 3, then the three values.
        return new byte[]{CMDID_ANCSETTING, 3, mode, subSence, noiseValue};
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ANCSettingDataBean)) return false;
        ANCSettingDataBean that = (ANCSettingDataBean) obj;
        return mode == that.mode && subSence == that.subSence && noiseValue == that.noiseValue;
    }

    @Override
    public int hashCode() {
        // Each value is masked to 8 bits, so shifting them into separate byte lanes gives a
        // distinct hash for every distinct triple.
        return (mode << 16) | (subSence << 8) | noiseValue;
    }
}
