/*
 * Decodes the prompt-tone volume from the first reply byte; no record for sending it is built
 * here.
 */
package com.renmeza.qcylibrary.dataBean;

/**
 * 提示音音量 (CMDID_TONEVOLUME): one byte.
 */
public class ToneVolumeDataBean extends DataBean {
    private int toneVoice;

    public ToneVolumeDataBean(byte[] data) {
        super(data);
        setReceiveData(data);
    }

    @Override
    public boolean setReceiveData(byte[] data) {
        super.setReceiveData(data);
        if (data == null || data.length < 1) {
            return false;
        }
        // Read unsigned, so a byte 0xC8 gives 200 rather than -56.
        toneVoice = data[0] & 0xff;
        return true;
    }

    public int getToneVoice() {
        return toneVoice;
    }
}
