/*
 * One bean serves two one-byte replies: the constructor's type picks whether the byte fills the
 * noise value or the mode. Static helpers build the three-byte records that set either one and a
 * read request.
 */
package com.renmeza.qcylibrary.dataBean;

/**
 * CMDID_NOISE carries the noise value and CMDID_NOISEMODE the noise mode, one byte each; one
 * bean holds both.
 */
public class NoiseDataBean extends DataBean {
    private int mode;
    private int noiseValue;

    /**
     * type 0: data is a CMDID_NOISE reply, 1: a CMDID_NOISEMODE reply.
     */
    public NoiseDataBean(int type, byte[] data) {
        super(data);
        // Any type other than 1 is taken as a CMDID_NOISE reply, and the field not chosen keeps 0.
        if (type == 1) {
            setReceiveModeData(data);
        } else {
            setReceiveData(data);
        }
    }

    @Override
    public boolean setReceiveData(byte[] data) {
        super.setReceiveData(data);
        if (data == null || data.length < 1) {
            return false;
        }
        noiseValue = data[0] & 0xff;
        return true;
    }

    /**
     * Not an override, so mode replies reach it only through the constructor's type 1 or a direct
     * call; setReceiveData fills noiseValue instead.
     */
    public boolean setReceiveModeData(byte[] data) {
        super.setReceiveData(data);
        if (data == null || data.length < 1) {
            return false;
        }
        mode = data[0] & 0xff;
        return true;
    }

    public int getMode() {
        return mode;
    }

    public int getNoiseValue() {
        return noiseValue;
    }

    public static byte[] getNoiseCMD(byte value) {
        return new byte[]{CMDID_NOISE, 1, value};
    }

    public static byte[] getNoiseModeCMD(byte mode) {
        return new byte[]{CMDID_NOISEMODE, 1, mode};
    }

    /**
     * Requests CMDID_NOISEMODE, so its reply belongs in the mode field (type 1), not the noise
     * value.
     */
    public static byte[] getReadNoiseCMD() {
        return getRequestDataCMD(CMDID_NOISEMODE);
    }
}
