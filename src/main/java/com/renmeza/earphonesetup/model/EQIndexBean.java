/*
 * Keeps one set of equaliser bands as a LitePal database row, identified by deviceUUID together
 * with modelID. setEQParams flattens a list of EQParamBean into four parallel comma-separated
 * strings (gain, frequency, Q, type) plus one master gain, ordered by rising frequency.
 * getEQParamBeanList splits those strings back into beans, and saveToDB writes the row on a
 * background thread.
 */
package com.renmeza.earphonesetup.model;

import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.renmeza.qcylibrary.dataBean.EQParamBean;

import java.util.ArrayList;
import java.util.Comparator;

import org.litepal.crud.LitePalSupport;

public class EQIndexBean extends LitePalSupport {
    private String uuidString;
    private String irrTypeString;
    private int lastIndex;
    private int modelID;//耳机模块的id
    private String gainString;

    public float getMasterGain() {
        return masterGain;
    }

    public void setMasterGain(float masterGain) {
        this.masterGain = masterGain;
    }

    /**
     * Taken from the lowest-frequency band in setEQParams and copied onto every bean that
     * getEQParamBeanList rebuilds.
     */
    private float masterGain;
    private String qsString;
    private String freqsString;

    public String getUuidString() {
        // A null uuid is replaced by "" and kept, so this getter never returns null.
        if(uuidString == null){
            uuidString = "";
        }
        return uuidString;
    }

    public void setUuidString(String uuidString) {
        this.uuidString = uuidString;
    }

    public int getModelID() {
        return modelID;
    }

    public void setModelID(int modelID) {
        this.modelID = modelID;
    }

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    /**
     * Used with modelID as the lookup condition in saveToDB.
     */
    private String deviceUUID;

    public int getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    /**
     * Sorts the caller's list in place by frequency, then joins each property by index so the four
     * strings stay aligned; bands (freq 1000, gain 2.0) and (freq 100, gain -1.5) give freqsString
     * "100,1000" and gainString "-1.5,2.0". A null or empty list leaves all stored values
     * unchanged.
     */
    public void setEQParams(ArrayList<EQParamBean> list) {
        if (list == null || list.isEmpty()) return;
        list.sort(new Comparator<EQParamBean>() {
            @Override
            public int compare(EQParamBean eqParamBean, EQParamBean t1) {//这里根据频点排序
                return eqParamBean.getFrequency() - t1.getFrequency();
            }
        });
        StringBuilder strGain = new StringBuilder("" + list.get(0).getGain());
        StringBuilder freqStr = new StringBuilder("" + list.get(0).getFrequency());
        StringBuilder qStr = new StringBuilder("" + list.get(0).getQ());
        StringBuilder irrTypeStr = new StringBuilder("" + list.get(0).getEqType());
        masterGain = list.get(0).getMaterGain();
        for (int i = 1; i < list.size(); i++) {
            strGain.append(",").append(list.get(i).getGain());
            freqStr.append(",").append(list.get(i).getFrequency());
            qStr.append(",").append(list.get(i).getQ());
            irrTypeStr.append(",").append(list.get(i).getEqType());
        }
        gainString = strGain.toString();
        freqsString = freqStr.toString();
        qsString = qStr.toString();
        irrTypeString = irrTypeStr.toString();
    }

    public ArrayList<EQParamBean> getEQParamBeanList() {
        // Returns null unless gain, frequency and Q were all stored.
        if (TextUtils.isEmpty(gainString) || TextUtils.isEmpty(freqsString) || TextUtils.isEmpty(qsString)) {
            return null;
        }
        String[] gainArray = gainString.split(",");
        String[] freqArray = freqsString.split(",");
        String[] qArray = qsString.split(",");
        String[] iirTypeArray = irrTypeString.split(",");
        // Only as many bands as the shortest of the gain, frequency and Q strings are rebuilt.
        int count = Math.min(gainArray.length, freqArray.length);
        count = Math.min(count, qArray.length);
        ArrayList<EQParamBean> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int iirType = Integer.parseInt(iirTypeArray[i]);
            EQParamBean eqParamBean = new EQParamBean(Integer.parseInt(freqArray[i]), Float.parseFloat(gainArray[i]),
                    Float.parseFloat(qArray[i]), iirType);

            // Bands with frequency 0 or below are dropped, so freqsString "100,0,1000" yields two
            // beans.
            if (eqParamBean.getFrequency() > 0) {
                eqParamBean.setMaterGain(masterGain);
                list.add(eqParamBean);
            }
        }
        list.sort(new Comparator<EQParamBean>() {
            @Override
            public int compare(EQParamBean eqParamBean, EQParamBean t1) {//这里根据频点排序
                return eqParamBean.getFrequency() - t1.getFrequency();
            }
        });
        return list;
    }

    public void saveToDB() {
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                // Updates the row matching both deviceUUID and modelID, or inserts a new one;
                // modelID is turned into a string because the condition arguments are strings.
                saveOrUpdate("deviceUUID=? and modelID=?", deviceUUID, modelID+"");
                return null;
            }

            @Override
            public void onSuccess(Boolean aBoolean) {

            }
        });

    }

}
