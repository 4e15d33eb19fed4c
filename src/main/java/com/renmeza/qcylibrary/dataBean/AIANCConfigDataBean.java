/*
 * Splits a received payload into nine AIANCSettingDataBean records of five bytes each, taken from
 * the first 45 bytes. Parsing runs from the constructor, and getConfigList returns null until a
 * payload passes the checks. cid is never filled by parsing, only through setCid.
 */
package com.renmeza.qcylibrary.dataBean;

import java.util.ArrayList;

public class AIANCConfigDataBean extends DataBean {
    private ArrayList<AIANCSettingDataBean> configList;
    private int cid;

    public AIANCConfigDataBean(byte[] data) {
        super(data);
        setReceiveData(data);
    }

    @Override
    public boolean setReceiveData(byte[] data) {
        super.setReceiveData(data);
        // A payload under 45 bytes returns false and leaves configList as it was; bytes past 45
        // are never parsed.
        if (data.length < 45) return false;
        // The scan only looks for any non-zero byte anywhere in the array; the first one triggers
        // a single build and the break, while an all-zero payload returns true with configList
        // unchanged.
        for (int i = 0; i < data.length; i++) {
            if (data[i] == 0) continue;
            configList = new ArrayList<>();
            // j runs 0, 5, ..., 40, giving nine records; the second record takes data[5] to
            // data[9].
            for (int j = 0; j < 45; j += 5) {
                configList.add(new AIANCSettingDataBean(new byte[]{
                        data[j],
                        data[j+1],
                        data[j+2],
                        data[j+3],
                        data[j+4],
                }));
            }
            break;
        }
        return true;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public ArrayList<AIANCSettingDataBean> getConfigList() {
        return configList;
    }
}
