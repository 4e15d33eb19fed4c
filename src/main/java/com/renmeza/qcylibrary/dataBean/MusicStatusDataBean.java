/*
 * Decodes a six-byte playback status: a four-byte little-endian music ID, then a playing flag,
 * then a play mode.
 */
package com.renmeza.qcylibrary.dataBean;

public class MusicStatusDataBean extends DataBean{
    private int musicID;
    private boolean isPlaying;
    private int playMode;

    public MusicStatusDataBean(byte[] data){
        super(data);
        setReceiveData(data);
    }

    @Override
    public boolean setReceiveData(byte[] data) {
        super.setReceiveData(data);
        boolean ret = false;
        // Shorter input returns false and leaves the previous field values as they were.
        if(fullData == null || fullData.length < 6){
            return ret;
        }
        musicID = (data[0] & 0xff)|((data[1] & 0xff) << 8)
                | ((data[2] & 0xff) << 16)|((data[3] & 0xff) << 24);
        // Only the exact byte value 1 counts as playing; any other value reads as not playing.
        isPlaying = (data[4] == 1);
        playMode = data[5] & 0xff;

        return true;
    }

    public int getMusicID() {
        return musicID;
    }

    public void setMusicID(int musicID) {
        this.musicID = musicID;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }
}
