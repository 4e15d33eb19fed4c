/*
 * Holds one EQ setting: a type byte, a gain array, and optional game type, mode and save slot.
 * setReceiveData splits incoming bytes into these fields, getUuidString turns them into a short
 * identifier, and getSetEqCMD packs type and gains into an outgoing array. getDataBean never
 * returns this class, because it sends the EQ ids to EQParamListBean.
 */
package com.renmeza.qcylibrary.dataBean;

import android.text.TextUtils;

import com.renmeza.qcylibrary.utils.ByteUtils;
import com.renmeza.qcylibrary.utils.LogToFile;

import java.util.Arrays;

public class EQDataBean extends DataBean {
    private int eqType;   //预置模式区分
    private int gameEQType;   //游戏模式区分
    private int currentMode;   //自定义模式区分
    private byte[] eqData;      //eq 数值
    private int saveIndex;   //要保存的位置
    private String uuidString;

    public void setEqType(int eqType) {
        LogToFile.e("EQInfoItemView","set EQType "+eqType + ", "+this);
        this.eqType = eqType;
    }
    public void setGameEQType(int gameEQType) {
        this.gameEQType = gameEQType;
    }
    public void setCurrentMode(int currentMode) {
        this.currentMode = currentMode;
    }

    public void setEqData(byte[] eqData) {
        this.eqData = eqData;
    }

    public int getSaveIndex() {
        return saveIndex;
    }

    public void setSaveIndex(int saveIndex) {
        this.saveIndex = saveIndex;
    }

    /**
     * 获取保存类型
     */
    public int getCurMusicType() {
        // A saveIndex of 1 to 254 gives 0, and 0 or 255 gives 2. Any value outside 0..255 gives 1,
        // so 256 or -1 gives 1.
        int  pfType = 0;
        if (this.saveIndex > 0 && this.saveIndex < 255) {
            pfType = 0;
        } else if (this.saveIndex ==0 || this.saveIndex ==255) {
            pfType = 2;
        } else {
            pfType = 1;
        }
        return pfType;
    }

    /**
     * 获取当前 EQ 的标识字符串
     */
    public String getUuidString() {
        // Checks run in order and the first match wins. Mode 2 gives eqType's low byte as two hex
        // digits, eqType 5 gives "05", and saveIndex 200 gives "c8". eqType from setReceiveData is
        // a signed byte, so only values 1 to 127 can pass the eqType checks unless setEqType
        // stored a larger int.
        if (currentMode == 2) {
            return String.format("%02x",eqType & 0xff);
        }
        if ((eqType > 0 && eqType <= 127)) {
            return String.format("%02x", eqType);
        }
        if ((saveIndex > 128 && saveIndex < 255)) {
            return String.format("%02x", saveIndex);
        }
        if ((eqType > 128 && eqType < 255)) {
            return String.format("%02x", eqType);
        }
        // If nothing has matched, a non-empty uuidString is returned. Otherwise each gain is
        // multiplied by 10 and cut to a byte before hex encoding, so a gain of 3 becomes 30 and a
        // gain of 13 wraps to -126.
        if (TextUtils.isEmpty(uuidString)) {
            byte[] data = new byte[eqData.length];

            for (int i = 0 ;i < data.length; i++) {
                data[i] = (byte)(eqData[i]*10);
            }
            return ByteUtils.byte2Hex(data);
        } else {
            return uuidString;
        }
    }

    public void setUuidString(String uuidString) {
        this.uuidString = uuidString;
    }

    public EQDataBean(byte[] receiveData) {
        super(receiveData);
        this.setReceiveData(receiveData);
    }

    @Override
    public boolean setReceiveData(byte [] receiveData) {
        super.setReceiveData(receiveData);
        if (fullData != null) {
            eqType = fullData[0];
            int size = fullData.length - 1;
            if (size >= 12) {
                if (size == 12) {
                    gameEQType = fullData[11];
                    currentMode = fullData[12];
                    size = 10;
                }
            }
            eqData = new byte[size];
            System.arraycopy(fullData, 1, eqData, 0, eqData.length);
        }
        return true;
    }

    public int getGameEQType() {
        // Masked with 0xff so that a stored -1 reads as 255, the same way getEqType treats eqType.
        return gameEQType & 0xff;
    }

    public int getEqType() {
        return eqType&0xff;
    }

    public void resetGainData() {
        // Zeroes the gains in place. getEqData returns this same array, so a caller holding it
        // sees the change.
        Arrays.fill(eqData, (byte)0);
    }

    public int getCurrentMode() {
        return currentMode;
    }

    public byte[] getEqData() {
        return eqData;
    }

    public static byte[] getSetEqCMD(int eqType, byte[] eqData) {
        // Holds only the type and the gains, with no command id or length prefix like DataBean's
        // builders. Type 3 with 10 gains gives 11 bytes.
        byte[] data = new byte[eqData.length + 1];
        data[0] = (byte) eqType;
        System.arraycopy(eqData,0,data,1,eqData.length);
        return data;

    }
}
