/*
 * Builds the three-byte music-control record; received bytes are only handed to the base class,
 * not decoded further.
 */
package com.renmeza.qcylibrary.dataBean;

/**
 * 播放控制 (CMDID_MUSICACTION): one action byte (QCYHeadsetClient.MUSICACTION_*).
 */
public class PlayDataBean extends DataBean {

    public PlayDataBean(byte[] data) {
        super(data);
    }

    public static byte[] getMusicControlCMD(int action) {
        return new byte[]{CMDID_MUSICACTION, 1, (byte) action};
    }
}
