/*
 * Decodes left, right and optional maximum volume from a reply, tracks a current volume locally,
 * and builds the left/right record for sending.
 */
package com.renmeza.qcylibrary.dataBean;

/**
 * 音量 (CMDID_VOICE): left volume, right volume, then the maximum volume.
 */
public class VolumeDataBean extends DataBean {
    private int leftVoice;
    private int rightVoice;
    private int maxVoice;

    public VolumeDataBean(byte[] data) {
        super(data);
        setReceiveData(data);
    }

    @Override
    public boolean setReceiveData(byte[] data) {
        super.setReceiveData(data);
        if (data == null || data.length < 2) {
            return false;
        }
        leftVoice = data[0] & 0xff;
        rightVoice = data[1] & 0xff;
        // A two-byte reply leaves maxVoice at its previous value, which is 0 if it was never set.
        if (data.length > 2) {
            maxVoice = data[2] & 0xff;
        }
        return true;
    }

    public int getLeftVoice() {
        return leftVoice;
    }

    public int getRightVoice() {
        return rightVoice;
    }

    /** The current volume; both sides are set to it together. */
    public int getVolume() {
        return leftVoice;
    }

    public void setCurrentVolume(int volume) {
        // Changes only this bean; the device hears of it only when a getVoiceCMD record is sent.
        leftVoice = volume;
        rightVoice = volume;
    }

    public int getMaxVoice() {
        return maxVoice;
    }

    /**
     * The record carries no maximum, which only ever comes from replies.
     */
    public static byte[] getVoiceCMD(byte left, byte right) {
        return new byte[]{CMDID_VOICE, 2, left, right};
    }
}
