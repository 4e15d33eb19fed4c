package com.renmeza.earphonesetup.manager;

import com.renmeza.qcylibrary.dataBean.EQDataBean;
import com.renmeza.qcylibrary.dataBean.KeyFuncDataBean;

import java.util.HashMap;

/**
 * 中科蓝讯 earphones: they report and take the whole key-function table at once, so the table
 * is kept here and every change sends all of it. Also keeps the in-ear check switch.
 */
public class ZRDeviceImpl {
    private final String mac;
    private final HashMap<String, Integer> keyFunctions = new HashMap<>();
    private boolean isCheck;

    public ZRDeviceImpl(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    /**
     * Takes the table the earphone reported and returns the whole table as now kept.
     */
    public HashMap<String, Integer> setKeyFunctionInfo(HashMap<String, Integer> keyFuns) {
        if (keyFuns != null) {
            keyFunctions.putAll(keyFuns);
        }
        return new HashMap<>(keyFunctions);
    }

    public void setKeyFunctionItem(int funcID, int keyMode) {
        keyFunctions.put(funcID + "", keyMode);
    }

    /**
     * The whole table as key/function byte pairs.
     */
    public byte[] getKeyFunctionBytes() {
        return KeyFuncDataBean.getSettingFunctionCMD(keyFunctions);
    }

    /**
     * The EQ command: type then gains. Band frequencies and Q values, when given, are not part of
     * this earphone's EQ command and are left out.
     */
    public byte[] setEQ(int eqType, byte[] eqData, int[] freqs, float[] qs) {
        return EQDataBean.getSetEqCMD(eqType, eqData);
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
