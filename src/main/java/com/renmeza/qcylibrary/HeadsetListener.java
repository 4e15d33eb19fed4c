/*
 * Callback contract through which headset events reach the app: connection and battery changes,
 * discovered characteristics, raw characteristic bytes, firmware strings, and a long list of typed
 * results, each delivered with the mac string of the device it came from. Many result parameters
 * are the same bean classes that DataBean.getDataBean builds from a command's reply. None of the
 * thirty methods has a default body, so an implementing class must supply every one.
 */
package com.renmeza.qcylibrary;

import com.renmeza.qcylibrary.dataBean.AlarmListDataBean;
import com.renmeza.qcylibrary.dataBean.BalanceDataBean;
import com.renmeza.qcylibrary.dataBean.BoolDataBean;
import com.renmeza.qcylibrary.dataBean.CmdHexDataBean;
import com.renmeza.qcylibrary.dataBean.CompactnessDataBean;
import com.renmeza.qcylibrary.dataBean.EQDataBean;
import com.renmeza.qcylibrary.dataBean.EQParamListBean;
import com.renmeza.qcylibrary.dataBean.LEDEffectDataBean;
import com.renmeza.qcylibrary.dataBean.MusicFileBeanList;
import com.renmeza.qcylibrary.dataBean.MusicStatusDataBean;
import com.renmeza.qcylibrary.dataBean.PairPhoneBeanList;
import com.renmeza.qcylibrary.dataBean.PairnameDataBean;
import com.renmeza.qcylibrary.dataBean.PeidaiDataBean;
import com.renmeza.qcylibrary.dataBean.PhoneStatusBean;
import com.renmeza.qcylibrary.dataBean.PowerManagerDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public interface HeadsetListener {
    void onError(String mac, int code, boolean isInit);

    void onConnectionStateChange(String mac,int connectionState);
    void onBatteryChange(String mac,int lbat,int rbat, int cbat,boolean lch ,boolean rch ,boolean cch );

    void onCharacteristicFounded(String mac, ArrayList<String> arrayList);
    void onCharacterDataReceive(String mac, UUID uuid, byte[] data);
    void onVersionReceive(String mac, String strfw, String strdv);


    void onSingleValueResult(String mac,int resultType, int value);
    void onBoolResult(String mac, BoolDataBean boolDataBean);
    void onDiyanshiChangeChange(String mac, boolean enable);
    void onLEDModeChange(String mac,boolean enable);
    void onRuerChange(String mac,boolean enable);
    void onANCSenceValueChange(String mac,int anc0ff,int waiz,int neic);
    void onNoiseValueChange(String mac,int anc0ff,int mNoseMode);
    void onVoiceValueChange(String mac,int voice,int mHostVoice,int slaveVoice);
    /**
     * Overloaded with the next method, and the static type of the bean passed decides at compile
     * time which one runs. DataBean.getDataBean returns an EQParamListBean for both CMDID_MULTIEQ
     * and CMDID_MULTIEQ2.
     */
    void onEQDataChange(String mac,EQParamListBean data);
    void onEQDataChange(String mac,EQDataBean data);
    void onTestActionChange(String mac,int action);
    void onButtonFunctionChange(String mac,HashMap<String ,Integer> ouputflag);
    void onSleepChange(String mac, boolean enable);
    /**
     * PeidaiDataBean, PairnameDataBean, CompactnessDataBean, BalanceDataBean and
     * PowerManagerDataBean come from static caches in DataBean.getDataBean, one object per command
     * shared by all devices. A reference kept after the callback is therefore refilled by the next
     * reply to that command.
     */
    void onPeidaiResult(String mac, PeidaiDataBean data);
    void onPairNameResult(String mac, PairnameDataBean data);
    /**
     * The alarm, phone, music and LED effect beans are built new for each reply, so a reply that
     * arrives later does not change one that has already been delivered.
     */
    void onAlarmInfoChange(String mac, AlarmListDataBean dataBean);
    void onPairPhoneInfoChange(String mac, PairPhoneBeanList pairPhoneBeanList, PhoneStatusBean phoneStatusBean);
    void onMusicStatusChange(String mac, MusicStatusDataBean data);
    void onMusicInfoChange(String mac, MusicFileBeanList musicFileBeanList);
    void onLEDEffectResult(String mac, LEDEffectDataBean data);
    void onCompactnessResult(String mac, CompactnessDataBean data);
    void onBalanceResult(String mac,BalanceDataBean data);
    void onPowerManagerResult(String mac,PowerManagerDataBean data);
    /**
     * CmdHexDataBean is the getDataBean fallback for a reply that is not exactly one byte long and
     * whose command id has no dedicated branch.
     */
    void onCMDHexResult(String mac, CmdHexDataBean data);
}
