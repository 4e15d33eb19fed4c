package com.renmeza.qcylibrary.dataBean;

import java.io.Serializable;

/**
 * One music file on the earbuds: its ID and total.
 */
public class MusicFileBean implements Serializable {
    private int musicID;
    private int total;

    public int getMusicID() {
        return musicID;
    }

    public void setMusicID(int musicID) {
        this.musicID = musicID;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
