/*
 * Decodes a music file list. Byte 0 is a starting tone ID, followed by six-byte records that each
 * hold a four-byte little-endian music ID and a two-byte little-endian total. Each record becomes
 * a MusicFileBean in order, and changeFileInfo later rewrites an entry in place.
 */
package com.renmeza.qcylibrary.dataBean;

import java.util.ArrayList;

public class MusicFileBeanList extends DataBean{
    private ArrayList<MusicFileBean> fileBeans;
    private int startToneID;
    public MusicFileBeanList(byte[] data){
        super(data);
        setReceiveData(data);
    }
    @Override
    public boolean setReceiveData(byte[] data) {
        // The list is reset before the length check, so null or empty input leaves an empty list
        // and returns false.
        fileBeans = new ArrayList<>();
        if(data == null || data.length < 1){
            return false;
        }
        startToneID = data[0] & 0xff;
        // A trailing run shorter than six bytes is dropped; every byte is masked, so total ranges
        // from 0 to 65535.
        for (int i = 1; i + 5 < data.length; i +=6) {
            int musicID = (data[i] & 0xff)|((data[i + 1] & 0xff) << 8)
                    | ((data[i + 2] & 0xff) << 16)|((data[i + 3] & 0xff) << 24);
            int total = (data[i + 4] & 0xff)|((data[i + 5] & 0xff) << 8);
            MusicFileBean bean = new MusicFileBean();
            bean.setMusicID(musicID);
            bean.setTotal(total);
            fileBeans.add(bean);
        }
        return true;
    }

    public ArrayList<MusicFileBean> getFileBeans() {
        return fileBeans;
    }

    public void setFileBeans(ArrayList<MusicFileBean> fileBeans) {
        this.fileBeans = fileBeans;
    }

    public void changeFileInfo(int index,int fileID,int total){
        // Indexes at or past the end of the list are ignored.
        if(fileBeans != null && index < fileBeans.size()){
            fileBeans.get(index).setMusicID(fileID);
            fileBeans.get(index).setTotal(total);
        }
    }

    public int getStartToneID() {
        return startToneID;
    }

    public void setStartToneID(int startToneID) {
        this.startToneID = startToneID;
    }
}
