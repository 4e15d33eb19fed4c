/*
 * Holds the last known state of one earphone, identified by the BLE MAC passed to the constructor.
 * Most fields are plain values with getters and setters. setObjectValue is the shared entry point:
 * it takes a received object with its cmd code and stores it in the matching field, choosing the
 * field by code for listed codes and by runtime type for any other code. The key-function and
 * head-action maps build up over calls instead of being replaced, while every other field holds
 * only the latest value received.
 */
package com.renmeza.earphonesetup.model;

import com.renmeza.qcylibrary.dataBean.AIANCSettingDataBean;
import com.renmeza.qcylibrary.dataBean.AlarmListDataBean;
import com.renmeza.qcylibrary.dataBean.LEDEffectDataBean;
import com.renmeza.qcylibrary.dataBean.MusicFileBeanList;
import com.renmeza.qcylibrary.dataBean.MusicStatusDataBean;
import com.renmeza.qcylibrary.dataBean.PairPhoneBeanList;
import com.renmeza.qcylibrary.dataBean.PeidaiDataBean;
import com.renmeza.qcylibrary.dataBean.PhoneStatusBean;
import com.renmeza.qcylibrary.dataBean.PowerManagerDataBean;
import com.renmeza.qcylibrary.dataBean.SensorFuncDataBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 耳机当前状态数据bean
 */
public class EarphoneStatusBean {
    private PowerManagerDataBean powerManagerDataBean;//获取电量
    private int envAdaptationValue;//获取佩戴环境值，
    private String bleMac;
    /**
     * Filled by setObjectValue for cmd 43, which merges new entries into what is already here.
     */
    private HashMap<String,Integer> keyFunMap;//缓存

    private PairPhoneBeanList phoneBeanList;//获取耳机配对设备列表
    private PhoneStatusBean phoneStatusBean;//获取电话状态
    private LEDEffectDataBean ledEffectDataBean;//LED效果
    private boolean ledEnable;//led使能
    private PeidaiDataBean peidaiDataBean;//佩戴信息

    private MusicFileBeanList musicFileInfos;
    private boolean isMusicPlaying;
    private int playMusicID;
    private int playModel;
    private AlarmListDataBean alarmListDataBean;
    private AIANCSettingDataBean curAIAncBean;//AI降噪当前状态
    private ArrayList<AIANCSettingDataBean> aiAncConfigList;//AI降噪配置
    private ArrayList<AIANCSettingDataBean> aiAncDefaultConfigList;//AI降噪默认配置
    /**
     * Merged from SensorFuncDataBean replies in setObjectValue; stays null until the first one
     * arrives.
     */
    private HashMap<String, Integer> headActionFunMap;//头部动作功能


    public HashMap<String, Integer> getKeyFunMap() {
        return keyFunMap;
    }

    public void setKeyFunMap(HashMap<String, Integer> keyFunMap) {
        this.keyFunMap = keyFunMap;
    }

    /**
     * Every other field starts at its Java default (null, 0 or false) until a setter or
     * setObjectValue fills it.
     */
    public EarphoneStatusBean(String bleMac) {
        this.bleMac = bleMac;
    }

    public String getBleMac() {
        return bleMac;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }


    public int getEnvAdaptationValue() {
        return envAdaptationValue;
    }

    public void setEnvAdaptationValue(int envAdaptationValue) {
        this.envAdaptationValue = envAdaptationValue;
    }



    public LEDEffectDataBean getLedEffectDataBean() {
        return ledEffectDataBean;
    }

    public void setLedEffectDataBean(LEDEffectDataBean ledEffectDataBean) {
        this.ledEffectDataBean = ledEffectDataBean;
    }

    public boolean isLedEnable() {
        return ledEnable;
    }

    public void setLedEnable(boolean ledEnable) {
        this.ledEnable = ledEnable;
    }

    public PowerManagerDataBean getPowerManagerDataBean() {
        return powerManagerDataBean;
    }

    public void setPowerManagerDataBean(PowerManagerDataBean powerManagerDataBean) {
        this.powerManagerDataBean = powerManagerDataBean;
    }

    public PeidaiDataBean getPeidaiDataBean() {
        return peidaiDataBean;
    }

    public void setPeidaiDataBean(PeidaiDataBean peidaiDataBean) {
        this.peidaiDataBean = peidaiDataBean;
    }

    public MusicFileBeanList getMusicFileInfos() {
        return musicFileInfos;
    }

    public void setMusicFileInfos(MusicFileBeanList musicFileInfos) {
        this.musicFileInfos = musicFileInfos;
    }

    public boolean isMusicPlaying() {
        return isMusicPlaying;
    }

    public void setMusicPlaying(boolean musicPlaying) {
        isMusicPlaying = musicPlaying;
    }

    public int getPlayMusicID() {
        return playMusicID;
    }

    public void setPlayMusicID(int playMusicID) {
        this.playMusicID = playMusicID;
    }

    public int getPlayModel() {
        return playModel;
    }

    public void setPlayModel(int playModel) {
        this.playModel = playModel;
    }

    public PairPhoneBeanList getPhoneBeanList() {
        return phoneBeanList;
    }

    public void setPhoneBeanList(PairPhoneBeanList pairPhoneBeanList) {
        this.phoneBeanList = pairPhoneBeanList;
    }

    public PhoneStatusBean getPhoneStatusBean() {
        return phoneStatusBean;
    }

    public void setPhoneStatusBean(PhoneStatusBean phoneStatusBean) {
        this.phoneStatusBean = phoneStatusBean;
    }

    /**
     * There is no setter; this is set only in setObjectValue, when an AIANCSettingDataBean comes
     * with an unlisted cmd.
     */
    public AIANCSettingDataBean getCurAIAncBean() {
        return curAIAncBean;
    }

    public ArrayList<AIANCSettingDataBean> getAiAncConfigList() {
        return aiAncConfigList;
    }

    public void setAiAncConfigList(ArrayList<AIANCSettingDataBean> aiAncConfigList) {
        this.aiAncConfigList = aiAncConfigList;
    }

    public ArrayList<AIANCSettingDataBean> getAiAncDefaultConfigList() {
        return aiAncDefaultConfigList;
    }

    public void setAiAncDefaultConfigList(ArrayList<AIANCSettingDataBean> aiAncDefaultConfigList) {
        this.aiAncDefaultConfigList = aiAncDefaultConfigList;
    }

    public HashMap<String, Integer> getHeadActionFunMap() {
        return headActionFunMap;
    }

    /**
     * Each listed cmd casts object to the one type that case expects, so a mismatched object
     * throws ClassCastException. A repeated cmd overwrites the earlier value, except for cmd 43,
     * which merges.
     */
    public void setObjectValue(int cmd, Object object) {
        switch (cmd) {
            case 20:
                powerManagerDataBean = (PowerManagerDataBean) object;
                break;

            case 63://3f
                alarmListDataBean = (AlarmListDataBean) object;
                break;
            case 50:
                // Unboxes the object, so it must be an Integer; a null object throws
                // NullPointerException.
                envAdaptationValue = (int) object;
                break;
            case 43:
                // The first map received becomes keyFunMap itself, so later merges also change the
                // caller's map. A later map only adds or replaces keys: {"a":1} followed by
                // {"a":2,"b":3} gives {"a":2,"b":3}.
                HashMap map = (HashMap<String,Integer>)object;
                if(keyFunMap == null){
                    keyFunMap = map;
                }else {
                    keyFunMap.putAll(map);
                }
                break;
            case 53:
                // Any value other than 1 counts as off.
                ledEnable = (int) object == 1;//1:开，0:关
                break;
            case 54:
                ledEffectDataBean = (LEDEffectDataBean) object;
                break;
            case 44://2c
                peidaiDataBean = (PeidaiDataBean) object;
                break;

            case 59:
                musicFileInfos = (MusicFileBeanList) object;
                break;

            case 58:
                // One music status reply is split into three fields: track id, playing flag and
                // play mode.
                MusicStatusDataBean musicStatusDataBean = (MusicStatusDataBean) object;
                playMusicID = musicStatusDataBean.getMusicID();
                isMusicPlaying = musicStatusDataBean.isPlaying();
                playModel = musicStatusDataBean.getPlayMode();
                break;
            case 77:
                phoneBeanList = (PairPhoneBeanList) object;
                break;
            case 79:
                phoneStatusBean = (PhoneStatusBean) object;
                break;
            // Unlisted codes are stored by object type only; an object of any other type is
            // ignored without error.
            default:
                // AI noise control and head-action answers are kept by their type: the current AI
                // state, and the head-action functions merged into one map as keyFunMap is.
                if (object instanceof AIANCSettingDataBean) {
                    curAIAncBean = (AIANCSettingDataBean) object;
                } else if (object instanceof SensorFuncDataBean) {
                    // The map is created here rather than taken from the reply, so the
                    // SensorFuncDataBean's own map is only read, never kept.
                    if (headActionFunMap == null) {
                        headActionFunMap = new HashMap<>();
                    }
                    headActionFunMap.putAll(((SensorFuncDataBean) object).getAllFuns());
                }
                break;
        }
    }

}
