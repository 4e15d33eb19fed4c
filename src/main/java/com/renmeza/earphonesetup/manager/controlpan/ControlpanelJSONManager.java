/*
 * Turns a device's control-panel JSON into the item lists, titles and flags that settings screens
 * read, and loads product catalogs from a cached per-language file, bundled raw resources and the
 * network. requestNewPanelJSON2 picks a panel source on ThreadUtils' single-thread executor, runs
 * analyseJSON on it and reports the source to its listener, then may fetch a newer panel from the
 * server. analyseJSON clears the per-panel lists and sends each "layouts" entry, by its "type", to
 * a helper that stamps a "viewType" on items and appends them to shared lists that getters expose.
 * The product-list requests fill the earphone, speaker, accessory and watch arrays that the
 * vendorID lookups search. All of this state lives in one lazily created singleton.
 */
package com.renmeza.earphonesetup.manager.controlpan;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.R;
import com.renmeza.earphonesetup.manager.JSONRequestManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.utils.LanguageUtil;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.qcylibrary.utils.ByteUtils;
import com.renmeza.utils.FileUtils;
import com.renmeza.utils.LogToFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ControlpanelJSONManager {

    /**
     * Two keys are easy to confuse here: "type" (JSONKEY_ITEMTYPE) is the item kind read from the
     * panel, while "viewType" (JSONKEY_TYPE) is written by the parsers to choose how a row is
     * shown.
     */
    public static final String JSONKEY_CMDID = "cmdID";
    public static final String JSONKEY_ITEMTYPE = "type";
    public static final String JSONKEY_LAYOUTTYPE = "layout";
    public static final String JSONKEY_LEFTCMD = "leftCMD";
    public static final String JSONKEY_LEFTDEFAULT = "leftDefault";
    public static final String JSONKEY_MOREARRAY = "moreArray";
    public static final String JSONKEY_MSG = "discribeMSG";
    public static final String JSONKEY_NAME = "name";
    public static final String JSONKEY_RIGHTCMD = "rightCMD";
    public static final String JSONKEY_RIGHTDEFAULT = "rightDefault";
    public static final String JSONKEY_TYPE = "viewType";
    /**
     * These codes are the values stamped under "viewType"; for example a layout type 102 item gets
     * 3 (VIEWTYPE_SINGLEKV) and a layout type 3 find item gets 8 (VIEWTYPE_FINDEARBUDS).
     */
    public static final int VIEWTYPE_BUTTON = 1;
    public static final int VIEWTYPE_BUTTON_HEADER = 0;
    public static final int VIEWTYPE_FINDEARBUDS = 8;
    public static final int VIEWTYPE_IMAGEINFO = 4;
    public static final int VIEWTYPE_LAYOUT_DIV = -1;
    public static final int VIEWTYPE_MODE_SELECT = 11;
    public static final int VIEWTYPE_MUTIBUTTON = 10;
    public static final int VIEWTYPE_POPSTYLE = 9;
    public static final int VIEWTYPE_SINGLEBUTTON = 7;
    public static final int VIEWTYPE_SINGLEINFO = 5;
    public static final int VIEWTYPE_SINGLEKV = 3;
    public static final int VIEWTYPE_SINGLESWITCH = 6;
    public static final int VIEWTYPE_SWITCHINFO = 2;

    /**
     * Maps a vendor ID written as a decimal string, such as "1234", to a raw resource ID;
     * requestNewPanelJSON2 consults it after a downloaded panel file and before the bundled
     * defaults.
     */
    private static final HashMap<String, Integer> localJsonMap = new HashMap<String, Integer>() {};
    /**
     * Returns "" rather than null when no type-10 "music" block has been parsed. analyseJSON does
     * not reset this name, so it keeps the value from the last panel that had one.
     */
    public String getKeyBTModeName() {
        if (keyBTModeName == null) {
            return "";
        }
        return keyBTModeName;
    }
    /**
     * Same fallback for the name of the type-10 "sdMode" block, which is also kept across panels.
     */
    public String getKeySDModeName() {
        if(keySDModeName == null){
            return "";
        }
        return keySDModeName;
    }
    /**
     * Layout type 107 item, or null when the current panel has none; analyseJSON resets it each
     * time.
     */
    private JSONObject modeItemSelectJson;

    public JSONObject getModeItemSelectJson() {
        return modeItemSelectJson;
    }

    /**
     * Layout type 111 item, or null when absent; reset by each analyseJSON.
     */
    private JSONObject musicModeItemSelectJson;

    public JSONObject getMusicModeItemSelectJson() {
        return musicModeItemSelectJson;
    }

    /**
     * Layout type 108 item, kept as-is with no viewType and no read command; null when absent.
     */
    private JSONObject whiteMusicJson;

    public JSONObject getWhiteMusicJson() {
        return whiteMusicJson;
    }

    public String getAncAlertMsg() {
        return ancAlertMsg;
    }

    /**
     * Set from "alertMSG" by layout types 6, 7 and 9, whichever is parsed last, and by the setter;
     * analyseJSON does not clear it.
     */
    private String ancAlertMsg;
    public void setAncAlertMsg(String alertMsg){
        ancAlertMsg = alertMsg;
    }
    /**
     * Tip strings from the type-9 "toastTip" and "toastTip2" keys; the getters replace null with
     * "" and store it, so later reads skip the check.
     */
    private String peidaiAlarmTip;
    private String peidaiAlarmTip2;

    public String getPeidaiAlarmTip() {
        if (peidaiAlarmTip == null) {
            peidaiAlarmTip = "";
        }
        return peidaiAlarmTip;
    }

    public String getPeidaiAlarmTip2() {
        if (peidaiAlarmTip2 == null) {
            peidaiAlarmTip2 = "";
        }
        return peidaiAlarmTip2;
    }

    /**
     * EQ id string to display name, filled by analyseEQJSON. It is never cleared, so names from an
     * earlier panel stay until the same id is written again.
     */
    private HashMap<String, String> sysEQNameMap = new HashMap<>();
    public static final String SPEAKER_KEY = "speaker";
    public static final String ACCESSORY_KEY = "accessory";
    public static final String EARPHONES_KEY = "earphones";
    public static final String WATCHS_KEY = "wactchInfos";
    /**
     * Catalog arrays filled from the per-language product file or a bundled resource; each stays
     * null until a request loads it.
     */
    private JSONArray allEarphones;
    private JSONArray allSpeakers;
    private JSONArray allAccesssorys;
    private JSONArray peidaiTipJson;
    private JSONArray allWactchs;
    /**
     * Entries of allEarphones whose "title" matched in the last refreshSelectList call; the
     * checkVendorID methods search only this list.
     */
    private ArrayList<JSONObject> selectDeviceList = new ArrayList<>();
    /**
     * Language code used for the last earphone list load; a different code on the next request
     * forces a reload.
     */
    private String lastListLanuage;
    private static ControlpanelJSONManager instance;
    /**
     * Panel passed to the latest analyseJSON; its "layouts" entries are the same objects the lists
     * below hold and the parsers mutate.
     */
    private JSONObject currentPanelJSON;
    /**
     * The whole layout type 2 item, kept after analyseEQJSON removes its "sys_eq" array.
     */
    private JSONObject customEQJson;
    /**
     * Layout type 14 item, stamped with viewType 10 (VIEWTYPE_MUTIBUTTON); null when the panel has
     * none.
     */
    private JSONObject tKeyFuncJson = null;
    /**
     * Button rows from the type-10 "music" block; localKeyFuncJson holds the "sdMode" block and
     * keyFuncJsonOld the left/right gesture pairs built from type 1. CopyOnWriteArrayList lets
     * readers iterate a snapshot while a background parse clears and refills them.
     */
    private CopyOnWriteArrayList<JSONObject> keyFuncJson = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<JSONObject> localKeyFuncJson = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<JSONObject> keyFuncJsonOld = new CopyOnWriteArrayList<>();
    /**
     * Music EQ presets in parse order: the "individuation_eq" entry first, then "sys_eq" entries,
     * then "aux_eq" entries flagged isAuxMode.
     */
    private CopyOnWriteArrayList<JSONObject> musicEQJson = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<JSONObject> gameEQJson = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<JSONObject> ancJson = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<JSONObject> ancLavelJson = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<JSONObject> ancPercentLavelJson = new CopyOnWriteArrayList<>();
    /**
     * Command IDs collected during parsing and exposed by getReadCmdIndexList. It is a list, not a
     * set, so an ID can appear more than once, for example 50 once per adaptive mode.
     */
    private ArrayList<Integer> readCmdIndexList = new ArrayList<>();
    private CopyOnWriteArrayList<JSONObject> ancSencePercentLavelJson = new CopyOnWriteArrayList<>();

    private JSONObject musicItemJson;
    private boolean isShowANCNotiyf;
    private String keyBTModeName;
    private String keySDModeName;
    private String eqRebootTip;

    public JSONObject getMusicItemJson() {
        return musicItemJson;
    }

    public String getEqRebootTip() {
        return eqRebootTip;
    }

    public void setEqRebootTip(String eqRebootTip) {
        this.eqRebootTip = eqRebootTip;
    }
    public JSONArray getPeidaiTipJson() {
        return peidaiTipJson;
    }

    public void setPeidaiTipJson(JSONArray peidaiTipJson) {
        this.peidaiTipJson = peidaiTipJson;
    }

    public ArrayList<Integer> getReadCmdIndexList() {
        return readCmdIndexList;
    }

    /**
     * Private so that the object from getInstance is the only instance.
     */
    private ControlpanelJSONManager() {
    }

    /**
     * Creates the shared instance on first use; the second null check inside the class lock stops
     * two threads that both saw null from each creating one.
     */
    public static ControlpanelJSONManager getInstance() {
        if (instance == null) {
            synchronized (ControlpanelJSONManager.class) {
                if (instance == null) {
                    instance = new ControlpanelJSONManager();
                }
            }
        }
        return instance;
    }

    /**
     * otherSettingJson receives every row that goes to otherSingleJson or otherDitallJson, in
     * parse order, while otherSingleJson puts type 200–299 switches at its front. moreSingleJson
     * holds layout type 101 items and "jump" == 1 buttons, which never reach otherSettingJson.
     */
    private ArrayList<JSONObject> otherSettingJson = new ArrayList<>();
    private ArrayList<JSONObject> otherDitallJson = new ArrayList<>();
    private ArrayList<JSONObject> otherSingleJson = new ArrayList<>();
    private ArrayList<JSONObject> moreSingleJson= new ArrayList<>();
    /**
     * Mode lists for layout types 9 and 21.
     */
    private CopyOnWriteArrayList<JSONObject> ancSenceJson = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<JSONObject> voiceTypeJson = new CopyOnWriteArrayList<>();


    private String eqModelTitle;
    /**
     * Gains from "maxdb", "mindb" and "basedb"; optInt yields 0 for a missing key, and analyseJSON
     * does not reset them between panels.
     */
    private int eqMaxGain, eqMinGain, eqBaseGain;
    private String ancModelTitle;
    private String voiceModelTitle;
    private String senceModelTitle;
    private String lavelModelTitle;
    private String balanceModelTitle;
    /**
     * The "manufacturers" value of the last firmware-update row (detail type 1); 0 when that key
     * is missing.
     */
    private int otaType;

    /**
     * Flags set by layout types 8 and 20 and by 102/103; each analyseJSON resets them to false
     * first.
     */
    private boolean hasBalanceModel, hasVolumeModel;
    private boolean hasPowerManager;

    public String getEqModelTitle() {
        return eqModelTitle;
    }

    public int getEqMaxGain() {
        return eqMaxGain;
    }

    public int getEqMinGain() {
        return eqMinGain;
    }

    public int getEqBaseGain() {
        return eqBaseGain;
    }

    public String getAncModelTitle() {
        return ancModelTitle;
    }

    public String getVoiceModelTitle() {
        return voiceModelTitle;
    }

    public String getSenceModelTitle() {
        return senceModelTitle;
    }

    public String getLavelModelTitle() {
        return lavelModelTitle;
    }

    public String getBalanceModelTitle() {
        return balanceModelTitle;
    }

    public int getOtaType() {
        return otaType;
    }

    public JSONObject gettKeyFuncJson() {
        return tKeyFuncJson;
    }

    /**
     * Synchronized so two background parses cannot interleave their clear and refill steps. The
     * panel must hold a "layouts" array: without it optJSONArray returns null and the loop throws.
     * Items are changed in place, so the lists share objects with currentPanelJSON.
     */
    private synchronized void analyseJSON(JSONObject panelJson) {
        eqRebootTip = "";
        currentPanelJSON = panelJson;
        // Only per-panel lists, item references and flags are reset here; titles, gains, otaType,
        // ancAlertMsg, the key mode names, tip strings, isShowANCNotiyf and sysEQNameMap keep
        // earlier values unless the new panel sets them.
        otherSingleJson.clear();
        moreSingleJson.clear();
        otherSettingJson.clear();
        otherDitallJson.clear();
        hasBalanceModel = false;
        hasVolumeModel = false;
        keyFuncJsonOld.clear();
        voiceTypeJson.clear();
        ancSenceJson.clear();
        musicEQJson.clear();
        keyFuncJson.clear();
        localKeyFuncJson.clear();
        gameEQJson.clear();
        ancLavelJson.clear();
        ancPercentLavelJson.clear();
        readCmdIndexList.clear();
        ancSencePercentLavelJson.clear();

        tKeyFuncJson = null;
        musicItemJson = null;
        modeItemSelectJson = null;
        musicModeItemSelectJson = null;
        whiteMusicJson = null;
        ancJson.clear();
        hasPowerManager = false;
        JSONArray jsonArray = currentPanelJSON.optJSONArray("layouts");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject itemJson = jsonArray.optJSONObject(i);
            // A missing "type" reads as 0, and 0 or any code without a case below, such as 5 or
            // 13, is skipped.
            int type = itemJson.optInt(JSONKEY_ITEMTYPE);
            switch (type) {
                case 1://Button Funtion
                    analyseJSONType1(itemJson);
                    break;
                case 2:
                    analyseEQJSON(itemJson);
                    break;
                case 3:
                    analyseFindJSON(itemJson);
                    break;
                case 4:
                    analyseOtherDetailJSON(itemJson);
                    break;
                case 6:
                    analyseANCJson(itemJson);
                    break;
                case 7:
                    analyseANCLavelJson(itemJson);
                    break;
                case 8:
                    // Type 8 only records a title and a flag; no list entry is made for it.
                    balanceModelTitle = itemJson.optString(JSONKEY_NAME);
                    hasBalanceModel = true;
                    break;
                case 9:
                    analyseANCSenceJson(itemJson);
                    break;
                case 10:
                    analyseJSONType10(itemJson);
                    break;
                case 11:
                    analyseANCLavelJsonPercent(itemJson);
                    break;
                case 12:
                    analyseANCSenceLavelJsonPercent(itemJson);
                    break;
                case 14:
                    // The layout item itself is stored, so the viewType written next is also
                    // visible through currentPanelJSON.
                    tKeyFuncJson = itemJson;
                    try {
                        tKeyFuncJson.put("viewType",VIEWTYPE_MUTIBUTTON);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 20:
                    // Type 20 contributes only the flag read by isHasVolumeModel.
                    hasVolumeModel = true;
                    break;
                case 21:
                    analyseVoiceTypeJson(itemJson);
                    break;
                case 23:
                    analyseGameEQJson(itemJson);
                    break;
                case 101:
                    try {
                        // Type 101 goes only to moreSingleJson and queues no read command.
                        itemJson.put(JSONKEY_TYPE, VIEWTYPE_SINGLEKV);
                        moreSingleJson.add(itemJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 102://获取耳机的电量
                case 103://获取耳机的电量
                    // Types 102 and 103 also set hasPowerManager. Like 104, 1000 and 1001, they
                    // queue their lowercase "cmdid" only when the key exists, because optInt would
                    // otherwise add 0.
                    hasPowerManager = true;
                    try {
                        itemJson.put(JSONKEY_TYPE, VIEWTYPE_SINGLEKV);
                        otherSingleJson.add(itemJson);
                        otherSettingJson.add(itemJson);
                        if (itemJson.has("cmdid")) {
                            readCmdIndexList.add(itemJson.optInt("cmdid"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 104:
                    try {
                        itemJson.put(JSONKEY_TYPE, VIEWTYPE_SINGLEKV);
                        otherSingleJson.add(itemJson);
                        otherSettingJson.add(itemJson);
                        if (itemJson.has("cmdid")) {
                            readCmdIndexList.add(itemJson.optInt("cmdid"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 105:
                    try {
                        itemJson.put(JSONKEY_TYPE, VIEWTYPE_SINGLEKV);
                        otherSingleJson.add(itemJson);
                        otherSettingJson.add(itemJson);
                        // Type 105 queues the fixed IDs 53 and 54 whatever the item contains.
                        readCmdIndexList.add(53);
                        readCmdIndexList.add(54);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 106://是否支持音乐SD卡模式
                    // Type 106 is kept in musicItemJson but added to no list; ID 57 is queued for
                    // it.
                    musicItemJson = itemJson;
                    try {
                        itemJson.put(JSONKEY_TYPE, VIEWTYPE_SINGLEKV);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    readCmdIndexList.add(57);
                    break;
                case 108:
                    whiteMusicJson = itemJson;
                    break;
                case 107:
                    modeItemSelectJson = itemJson;
                    // Types 107, 111, 109, 110 and 112 queue optInt("cmdid") without a has()
                    // check, so an item lacking the key queues 0.
                    readCmdIndexList.add(itemJson.optInt("cmdid"));
                    break;
                case 111:
                    musicModeItemSelectJson = itemJson;
                    readCmdIndexList.add(itemJson.optInt("cmdid"));
                    break;
                case 109:
                    try {
                        itemJson.put(JSONKEY_TYPE, VIEWTYPE_SINGLEKV);
                        otherSingleJson.add(itemJson);
                        otherSettingJson.add(itemJson);
                    } catch (Exception e) {

                    }
                    // The catch above drops any failure silently, and the read ID is queued even
                    // then.
                    readCmdIndexList.add(itemJson.optInt("cmdid"));
                    break;
                case 1000:
                    try {
                        itemJson.put(JSONKEY_TYPE, VIEWTYPE_SINGLEKV);
                        // Builds "itemName" from "subItem" by mapping each entry's "key" to its
                        // "name"; [{key:"1",name:"Low"},{key:"2",name:"High"}] gives
                        // {"1":"Low","2":"High"}, and a repeated key keeps the later name.
                        JSONArray array = itemJson.optJSONArray("subItem");
                        if (array!=null&&array.length() > 0){
                            JSONObject nameJson = new JSONObject();
                            for (int j = 0; j < array.length(); j++) {
                                nameJson.put(array.optJSONObject(j).optString("key"),array.optJSONObject(j).optString("name"));
                            }
                            itemJson.put("itemName",nameJson);
                        }
                        otherSingleJson.add(itemJson);
                        otherSettingJson.add(itemJson);
                        if (itemJson.has("cmdid")) {
                            readCmdIndexList.add(itemJson.optInt("cmdid"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 110:
                case 112:
                    try {
                        itemJson.put(JSONKEY_TYPE, VIEWTYPE_SINGLEKV);
                        otherSingleJson.add(itemJson);
                        otherSettingJson.add(itemJson);
                    } catch (Exception e) {

                    }
                    readCmdIndexList.add(itemJson.optInt("cmdid"));
                    break;

                case 1001:
                    try {
                        // With "languages" set to "en,zh", a device whose language code is "zh"
                        // lists the row and one set to "fr" does not. The read ID below is queued
                        // in both cases.
                        String lauages = itemJson.optString("languages");
                        String deviceLagues = Locale.getDefault().getLanguage();
                        if (TextUtils.isEmpty(lauages) || lauages.contains(deviceLagues)) { //空和支持当前语言的展示。不支持当前语言的不显示
                            itemJson.put(JSONKEY_TYPE, VIEWTYPE_SINGLEKV);
                            otherSingleJson.add(itemJson);
                            otherSettingJson.add(itemJson);
                        }
                        if (itemJson.has("cmdid")) {
                            readCmdIndexList.add(itemJson.optInt("cmdid"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * 是否是ANC等级的可调节的
     */
    public boolean isANCLevelModel() {
        // True when layout type 11 or type 12 supplied at least one level; with both lists empty
        // the result is false.
        if (ancPercentLavelJson == null || ancPercentLavelJson.isEmpty()) {
            if (ancSencePercentLavelJson == null || ancSencePercentLavelJson.isEmpty()) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * True only when a type-9 layout supplied at least one mode.
     */
    public boolean isSupportANCModeSelect() {
        if (ancSenceJson == null) {
            return false;
        }
        return !ancSenceJson.isEmpty();
    }

    public int getFirstAncIndex() {
        // Tries sources in a fixed order: the first type-9 mode's "defaultcmd", else the first
        // type-11 level's "ancindex", else the first type-12 entry's "defaultcmd", else 1. An
        // entry that exists but lacks the key yields 0 from optInt.
        if (ancSenceJson != null && !ancSenceJson.isEmpty()) {
            return ancSenceJson.get(0).optInt("defaultcmd");
        }
        if (ancPercentLavelJson != null && !ancPercentLavelJson.isEmpty()) {
            return ancPercentLavelJson.get(0).optInt("ancindex");
        }
        if (ancSencePercentLavelJson != null && !ancSencePercentLavelJson.isEmpty()) {
            return ancSencePercentLavelJson.get(0).optInt("defaultcmd");
        }
        return 1;
    }

    public boolean isHasVolumeModel() {
        return hasVolumeModel;
    }

    public boolean isHasBalanceModel() {
        return hasBalanceModel;
    }

    public CopyOnWriteArrayList<JSONObject> getKEyFuncList(boolean isold) {
        // isold true with old entries returns keyFuncJsonOld; otherwise keyFuncJson if it has
        // entries; otherwise keyFuncJsonOld even when empty. So isold true with an empty old list
        // still returns the type-10 list when it has rows.
        if (isold && (!keyFuncJsonOld.isEmpty())) {
            return keyFuncJsonOld;
        } else if (!keyFuncJson.isEmpty()) {
            return keyFuncJson;
        }
        return keyFuncJsonOld;
    }

    public CopyOnWriteArrayList<JSONObject> getLocalKeyFuncJson() {
        return localKeyFuncJson;
    }

    public CopyOnWriteArrayList<JSONObject> getANCJsonList() {
        return ancJson;
    }

    public String getEQNameFromid(int eqid) {
        // Keys are id strings, so eqid 3 looks up "3"; an id that was never parsed gives null.
        if (sysEQNameMap != null) {
            return sysEQNameMap.get(eqid + "");
        }
        return null;
    }

    public CopyOnWriteArrayList<JSONObject> getAncLavelList() {
        return ancLavelJson;
    }

    public CopyOnWriteArrayList<JSONObject> getAncPercentLavelJson() {
        return ancPercentLavelJson;
    }

    public CopyOnWriteArrayList<JSONObject> getAncSencePercentLavelJson() {
        return ancSencePercentLavelJson;
    }

    public CopyOnWriteArrayList<JSONObject> getGameEQJsonList() {
        return gameEQJson;
    }
    public CopyOnWriteArrayList<JSONObject> getMusicEqJsonList() {
        // Returns the live list, aux presets included, so a later parse changes what the caller
        // holds.
        if (musicEQJson == null) {
            musicEQJson = new CopyOnWriteArrayList<>();
        }

        return musicEQJson;
    }

    public CopyOnWriteArrayList<JSONObject> getMusicEqJsonList(int connectType) {
        if (musicEQJson == null) {
            return  new CopyOnWriteArrayList<>();
        }
        // Builds a new list each call; a custom preset, two system presets and one aux preset give
        // one item for connectType 4 and three for any other value, since entries without
        // "isAuxMode" read as false.
        CopyOnWriteArrayList<JSONObject> temp = new CopyOnWriteArrayList<>();
        // connection type 4 only lists the AUX EQ presets
        if (connectType == 4) {
            for (JSONObject jsonObject : musicEQJson) {
                if (jsonObject.optBoolean("isAuxMode")) {
                    temp.add(jsonObject);
                }
            }
        } else {
            for (JSONObject jsonObject : musicEQJson) {
                if (!jsonObject.optBoolean("isAuxMode")) {
                    temp.add(jsonObject);
                }
            }
        }

        return temp;
    }
    public JSONObject getCustomEQJson() {
        return customEQJson;
    }

    public CopyOnWriteArrayList<JSONObject> getAncSenceJsonList() {
        return ancSenceJson;
    }

    public CopyOnWriteArrayList<JSONObject> getVoiceTypeJsonList() {
        return voiceTypeJson;
    }

    public ArrayList<JSONObject> getOtherSettingJsonList() {
        return otherSettingJson;
    }

    public ArrayList<JSONObject> getDetailItemList() {
        return otherDitallJson;
    }

    public ArrayList<JSONObject> getSingleItemList() {
        return otherSingleJson;
    }

    public ArrayList<JSONObject> getMoreSingleItemList(){
        return moreSingleJson;
    }

    private void analyseFindJSON(JSONObject jsonObject) {
        // Builds a fresh row holding only name and viewType 8, so other fields of the type-3 item
        // are not carried over.
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put(JSONKEY_NAME, jsonObject.optString("name"));
            jsonObject1.put(JSONKEY_TYPE, VIEWTYPE_FINDEARBUDS);
            otherSingleJson.add(jsonObject1);
            otherSettingJson.add(jsonObject1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void analyseVolumeJSON(JSONObject jsonObject) {
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put(JSONKEY_NAME, jsonObject.optString("title"));
            jsonObject1.put(JSONKEY_TYPE, VIEWTYPE_IMAGEINFO);
            jsonObject1.put(JSONKEY_MSG, jsonObject.optString("info"));
            jsonObject1.put("type", 1);
            otherDitallJson.add(jsonObject1);
            otherSettingJson.add(jsonObject1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void analyseANCSenceJson(JSONObject jsonObject) {//情景模式
        // Type 9 adds 23 before reading the modes, then 50 for every mode carrying
        // "envAdaptation", so two such modes queue 50 twice. A "modes" array is required.
        // "isNoShow" feeds isShowANCNotiyf.
        isShowANCNotiyf = jsonObject.optBoolean("isNoShow");
        senceModelTitle = jsonObject.optString(JSONKEY_NAME);
        ancAlertMsg = jsonObject.optString("alertMSG");
        readCmdIndexList.add(23);
        JSONArray jsonArray = jsonObject.optJSONArray("modes");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonModel = jsonArray.optJSONObject(i);
            if (jsonModel.has("envAdaptation")){//自适应降噪，需要读取环境监测模式
                readCmdIndexList.add(50);
            }
            ancSenceJson.add(jsonModel);
        }
        // These tip fields are overwritten here but not reset by analyseJSON when a later panel
        // has no type 9.
        peidaiTipJson = jsonObject.optJSONArray("toastMsg");
        peidaiAlarmTip = jsonObject.optString("toastTip");
        peidaiAlarmTip2 = jsonObject.optString("toastTip2");

    }

    private void analyseANCLavelJson(JSONObject jsonObject) {//ANC模式的音量选择
        // Type 7 levels. lavelModelTitle is shared with types 11 and 12, so whichever comes last
        // in "layouts" decides it. A "modes" array is required.
        lavelModelTitle = jsonObject.optString(JSONKEY_NAME);
        ancAlertMsg = jsonObject.optString("alertMSG");
        JSONArray jsonArray = jsonObject.optJSONArray("modes");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonModel = jsonArray.optJSONObject(i);
            ancLavelJson.add(jsonModel);
        }
    }

    private void analyseANCLavelJsonPercent(JSONObject jsonObject) {//ANC模式的音量选择
        // Type 11 percent levels; unlike type 7 it leaves ancAlertMsg unchanged.
        lavelModelTitle = jsonObject.optString(JSONKEY_NAME);
        JSONArray jsonArray = jsonObject.optJSONArray("modes");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonModel = jsonArray.optJSONObject(i);
            ancPercentLavelJson.add(jsonModel);
        }
    }

    private void analyseANCSenceLavelJsonPercent(JSONObject jsonObject) {//ANC模式的音量选择
        // Type 12 scene percent levels, consulted by getFirstAncIndex only after types 9 and 11.
        lavelModelTitle = jsonObject.optString(JSONKEY_NAME);
        JSONArray jsonArray = jsonObject.optJSONArray("modes");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonModel = jsonArray.optJSONObject(i);
            ancSencePercentLavelJson.add(jsonModel);
        }
    }

    private void analyseANCJson(JSONObject jsonObject) {
        // Type 6 modes: sets title and alert text and appends each mode object unchanged.
        ancModelTitle = jsonObject.optString(JSONKEY_NAME);
        ancAlertMsg = jsonObject.optString("alertMSG");

        JSONArray jsonArray = jsonObject.optJSONArray("modes");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonModel = jsonArray.optJSONObject(i);
            ancJson.add(jsonModel);
        }
    }

    private void analyseVoiceTypeJson(JSONObject jsonObject) {
        // Type 21 keeps the whole item as one list entry rather than expanding its modes.
        voiceModelTitle = jsonObject.optString(JSONKEY_NAME);
        voiceTypeJson.add(jsonObject);
    }

    private void analyseGameEQJson(JSONObject jsonObject) {
        // Game EQ ids default to the zero-based index, so a third entry without "id" gets 2 where
        // analyseEQJSON would give 3. These names are not added to sysEQNameMap, and a "sys_eq"
        // array is required.
        JSONArray jsonArray = jsonObject.optJSONArray("sys_eq");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject itemJson = jsonArray.optJSONObject(i);
            if (!itemJson.has("id")) {
                try {
                    itemJson.put("id", i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            gameEQJson.add(itemJson);
        }
    }

    private void analyseEQJSON(JSONObject customjson) {
        // Type 2 reads gain limits and the reboot tip, then appends presets to musicEQJson in the
        // order custom, system, aux while recording each id's name in sysEQNameMap.
        eqModelTitle = customjson.optString(JSONKEY_NAME);
        eqMaxGain = customjson.optInt("maxdb");
        eqMinGain = customjson.optInt("mindb");
        eqBaseGain = customjson.optInt("basedb");
        eqRebootTip = customjson.optString("rebootTip");
        JSONObject customEQJson = customjson.optJSONObject("individuation_eq");
        if (customEQJson != null) {
            sysEQNameMap.put(customEQJson.optString("id"), customEQJson.optString(JSONKEY_NAME));
            musicEQJson.add(customEQJson);
        }
        JSONArray jsonArray = customjson.optJSONArray("sys_eq");
        if(jsonArray!=null){
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject itemJson = jsonArray.optJSONObject(i);
                // A missing id defaults to the one-based position, so the first entry gets 1.
                if (!itemJson.has("id")) {
                    try {
                        itemJson.put("id", i + 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                sysEQNameMap.put(itemJson.optString("id"), itemJson.optString(JSONKEY_NAME));
                musicEQJson.add(itemJson);
            }
        }

        JSONArray jsonAuxArray = customjson.optJSONArray("aux_eq");
        if (jsonAuxArray !=null) {
            for (int i = 0; i < jsonAuxArray.length(); i++) {
                JSONObject itemJson = jsonAuxArray.optJSONObject(i);
                // Aux ids also start at 1, and sysEQNameMap keys by id alone, so an aux preset
                // sharing an id with a system preset replaces that name in the map.
                if (!itemJson.has("id")) {
                    try {
                        itemJson.put("id", i + 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    // getMusicEqJsonList(int) filters on this flag. Unlike the other puts in this
                    // class, a failure here is rethrown as a RuntimeException.
                    itemJson.put("isAuxMode",true);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                sysEQNameMap.put(itemJson.optString("id"), itemJson.optString(JSONKEY_NAME));
                musicEQJson.add(itemJson);
            }
        }

        this.customEQJson = customjson;
        // The "sys_eq" entries already sit in musicEQJson, so the array is dropped from the kept
        // object; "aux_eq" and "individuation_eq" stay in it.
        customjson.remove("sys_eq");
    }

    private void analyseOtherDetailJSON(JSONObject otherJSON) {
        // Type 4 sends each "items" entry, by its own "type" range, into the settings lists. An
        // "items" array is required.
        JSONArray jsonArray = otherJSON.optJSONArray("items");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject itemJson = jsonArray.optJSONObject(i);
            int type = itemJson.optInt("type");
            // Rows without "name" take their "title" as the name.
            if (!itemJson.has(JSONKEY_NAME)) {
                try {
                    itemJson.put(JSONKEY_NAME, itemJson.optString("title"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Queued before the type 200–203 defaults below are filled in, so IDs assigned there
            // are not added to readCmdIndexList.
            if (itemJson.has("cmdid")) {
                readCmdIndexList.add(itemJson.optInt("cmdid"));
            }
            // Types 300–399 become info rows whose "msg" is copied into discribeMSG.
            if (type >= 300 && type < 400) {//厂商自定义的一些设置项目
                try {
                    itemJson.put(JSONKEY_TYPE, VIEWTYPE_SINGLEINFO);
                    itemJson.put(JSONKEY_MSG, itemJson.optString("msg"));
                    otherSingleJson.add(itemJson);
                    otherSettingJson.add(itemJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (type >= 200 && type < 300) {//厂商自定义的一些设置项目
                // Types 200–299 become switch rows; a missing "cmdid" is filled in only for 200 to
                // 203.
                if (!itemJson.has("cmdid")) {
                    switch (type) {
                        case 200:
                            String mCharacterStr = itemJson.optString("character");
                            // Type 200 needs this characteristic and exactly two "sub_items"; the
                            // first sub-item's "cmd" decides: "0100" starts with "01" and gives 6,
                            // "0001" ends with "01" and gives 10, "0000" gives no ID.
                            if ("0000000F-0000-1000-8000-00805f9b34fb".equalsIgnoreCase(mCharacterStr)) {
                                JSONArray modeItem =  itemJson.optJSONArray("sub_items");
                                if(modeItem!=null&&modeItem.length()==2){
                                    String modeCmd = modeItem.optJSONObject(0).optString("cmd");
                                    try {
                                        if(modeCmd.startsWith("01")) {
                                            itemJson.put("cmdid", 6);
                                        }else if(modeCmd.endsWith("01")) {
                                            itemJson.put("cmdid", 10);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            break;
                        case 201:
                            try {
                                itemJson.put("cmdid", 6);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 202:
                            try {
                                itemJson.put("cmdid", 10);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 203:
                            try {
                                itemJson.put("cmdid", 16);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
                try {
                    itemJson.put(JSONKEY_TYPE, VIEWTYPE_SINGLESWITCH);
                    // Inserted at index 0, so with switches A then B parsed, otherSingleJson
                    // starts B, A while otherSettingJson ends A, B.
                    otherSingleJson.add(0, itemJson);
                    otherSettingJson.add(itemJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (type == 1) {//固件升级
                try {
                    itemJson.put(JSONKEY_TYPE, VIEWTYPE_SINGLEKV);
                    otherSingleJson.add(itemJson);
                    otherSettingJson.add(itemJson);
                    // Firmware-update rows also set otaType, so with several such rows the last
                    // one wins.
                    otaType = itemJson.optInt("manufacturers");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (type == 100) {
                String mCharacterStr = itemJson.optString("character");
                String cmdStr = itemJson.optString("cmd");
                // Type 100 rewrites its own "type" to 3 or 4 for these characteristic and cmd
                // pairs; cmd "02" on the first characteristic gives 4. Routing has already been
                // decided, so the new value only matters to later readers of the item.
                if ((mCharacterStr.equalsIgnoreCase("0000000A-0000-1000-8000-00805f9b34fb") && cmdStr.equals("01"))
                        || (mCharacterStr.equalsIgnoreCase("00001001-0000-1000-8000-00805f9b34fb") && (cmdStr.equalsIgnoreCase("FF020100")))) {
                    try {
                        itemJson.put("type", 3);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if ((mCharacterStr.equalsIgnoreCase("0000000A-0000-1000-8000-00805f9b34fb") && cmdStr.equals("02"))
                        || (mCharacterStr.equalsIgnoreCase("00001001-0000-1000-8000-00805f9b34fb") && (cmdStr.equalsIgnoreCase("FF020200") || cmdStr.equalsIgnoreCase("FF020300")))) {
                    try {
                        itemJson.put("type", 4);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    itemJson.put(JSONKEY_TYPE, VIEWTYPE_SINGLEBUTTON);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // "jump" == 1 sends the button only to moreSingleJson; any other value, including
                // 0 for a missing key, lists it in both settings lists.
                int jump = itemJson.optInt("jump");
                if (jump == 1) {
                    moreSingleJson.add(itemJson);
                } else {
                    otherSingleJson.add(itemJson);
                    otherSettingJson.add(itemJson);
                }

            } else {
                // Every other type, including 0 for a missing key, becomes a plain button with the
                // same jump routing.
                try {
                    itemJson.put(JSONKEY_TYPE, VIEWTYPE_SINGLEBUTTON);
                    int jump = itemJson.optInt("jump");
                    if (jump == 1) {
                        moreSingleJson.add(itemJson);
                    } else {
                        otherSingleJson.add(itemJson);
                        otherSettingJson.add(itemJson);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void analyseJSONType10(JSONObject jsonObject) {
        // Type 10 has three optional blocks: "music" and "sdMode" events become button rows in
        // keyFuncJson and localKeyFuncJson, and "touchCheck" becomes one detail row.
        JSONObject otherKeysJson;
        JSONArray keysJsonArray;
        //蓝牙模式按键
        otherKeysJson = jsonObject.optJSONObject("music");
        if (otherKeysJson != null) {
            keyBTModeName = otherKeysJson.optString(JSONKEY_NAME);
            keysJsonArray = otherKeysJson.optJSONArray("event");
            if (keysJsonArray != null) {
                for (int j = 0; j < keysJsonArray.length(); j++) {
                    JSONObject keyJson = keysJsonArray.optJSONObject(j);
                    try {
                        keyJson.put(JSONKEY_TYPE, VIEWTYPE_BUTTON);
                        keyFuncJson.add(keyJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        //本地模式按键
        otherKeysJson = jsonObject.optJSONObject("sdMode");
        if (otherKeysJson != null) {
            keySDModeName = otherKeysJson.optString(JSONKEY_NAME);
            keysJsonArray = otherKeysJson.optJSONArray("event");
            if (keysJsonArray != null) {
                for (int j = 0; j < keysJsonArray.length(); j++) {
                    JSONObject keyJson = keysJsonArray.optJSONObject(j);
                    try {
                        keyJson.put(JSONKEY_TYPE, VIEWTYPE_BUTTON);
                        localKeyFuncJson.add(keyJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        //触摸设置
        otherKeysJson = jsonObject.optJSONObject("touchCheck");
        if (otherKeysJson != null) {
            try {
                if (!otherKeysJson.has(JSONKEY_NAME)) {
                    otherKeysJson.put(JSONKEY_NAME, otherKeysJson.optString("title"));
                }
                // Copies "cmdID" to the lowercase "cmdid" key that the rest of this class reads;
                // "type" is then forced to 1.
                if (otherKeysJson.has("cmdID")) {
                    otherKeysJson.put("cmdid", otherKeysJson.optInt("cmdID"));
                }
                otherKeysJson.put(JSONKEY_TYPE, VIEWTYPE_SINGLEINFO);
                if (!otherKeysJson.has(JSONKEY_MSG)) {
                    otherKeysJson.put(JSONKEY_MSG, otherKeysJson.optString("info"));
                }
                otherKeysJson.put("type", 1);
                otherDitallJson.add(otherKeysJson);
                otherSettingJson.add(otherKeysJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void analyseJSONType1(JSONObject jsonObject) {
        // For each gesture present on the left side, builds one row pairing left and right
        // settings with fixed event IDs: single click 1/2, double 3/4, triple 5/6, long press
        // 9/10. Both "left" and "right" must exist, and the right side needs every gesture the
        // left has, or the optJSONObject chain throws.
        JSONObject LeftJson, rightJson, rightClickJson, leftClickJson;
        LeftJson = jsonObject.optJSONObject("left");
        rightJson = jsonObject.optJSONObject("right");


        leftClickJson = LeftJson.optJSONObject("single_click");
        if (leftClickJson != null) {
            rightClickJson = rightJson.optJSONObject("single_click");
            // Row shape: name, viewType 1, and "left"/"right" objects each holding defaultFun,
            // eventID, list and character.
            JSONObject newJsonObject = new JSONObject();
            try {
                newJsonObject.putOpt(JSONKEY_NAME, leftClickJson.optString(JSONKEY_NAME));
                newJsonObject.put(JSONKEY_TYPE, VIEWTYPE_BUTTON);
                JSONObject leftKeyJson = new JSONObject();
                JSONArray leftFuncList = leftClickJson.optJSONArray("list");
                // defaultFun comes from the option whose name matches this side's "music" value;
                // see getDefaultFuncIndex.
                int leftDefaultIndex = getDefaultFuncIndex(leftClickJson.optString("music"), leftFuncList);
                leftKeyJson.putOpt("defaultFun", leftDefaultIndex);
                leftKeyJson.put("eventID", 1);
                leftKeyJson.putOpt("list", leftFuncList);
                leftKeyJson.putOpt("character", leftClickJson.optString("character"));
                newJsonObject.put("left", leftKeyJson);

                JSONObject rightKeyJson = new JSONObject();
                JSONArray rightFuncList = rightClickJson.optJSONArray("list");
                int rightDefaultIndex = getDefaultFuncIndex(rightClickJson.optString("music"), rightFuncList);
                rightKeyJson.putOpt("defaultFun", rightDefaultIndex);
                rightKeyJson.put("eventID", 2);
                rightKeyJson.putOpt("list", rightFuncList);
                rightKeyJson.putOpt("character", rightClickJson.optString("character"));
                newJsonObject.put("right", rightKeyJson);

                keyFuncJsonOld.add(newJsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Same construction for double click, with event IDs 3 and 4.
        leftClickJson = LeftJson.optJSONObject("double_click");
        if (leftClickJson != null) {
            rightClickJson = rightJson.optJSONObject("double_click");
            JSONObject newJsonObject = new JSONObject();
            try {
                newJsonObject.putOpt(JSONKEY_NAME, leftClickJson.optString(JSONKEY_NAME));
                newJsonObject.put(JSONKEY_TYPE, VIEWTYPE_BUTTON);
                JSONObject leftKeyJson = new JSONObject();
                JSONArray leftFuncList = leftClickJson.optJSONArray("list");
                int leftDefaultIndex = getDefaultFuncIndex(leftClickJson.optString("music"), leftFuncList);
                leftKeyJson.putOpt("defaultFun", leftDefaultIndex);
                leftKeyJson.put("eventID", 3);
                leftKeyJson.putOpt("list", leftFuncList);
                leftKeyJson.putOpt("character", leftClickJson.optString("character"));
                newJsonObject.put("left", leftKeyJson);

                JSONObject rightKeyJson = new JSONObject();
                JSONArray rightFuncList = rightClickJson.optJSONArray("list");
                int rightDefaultIndex = getDefaultFuncIndex(rightClickJson.optString("music"), rightFuncList);
                rightKeyJson.putOpt("defaultFun", rightDefaultIndex);
                rightKeyJson.put("eventID", 4);
                rightKeyJson.putOpt("list", rightFuncList);
                rightKeyJson.putOpt("character", rightClickJson.optString("character"));
                newJsonObject.put("right", rightKeyJson);

                keyFuncJsonOld.add(newJsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Same construction for triple click, with event IDs 5 and 6.
        leftClickJson = LeftJson.optJSONObject("three_click");
        if (leftClickJson != null) {
            rightClickJson = rightJson.optJSONObject("three_click");
            JSONObject newJsonObject = new JSONObject();
            try {
                newJsonObject.putOpt(JSONKEY_NAME, leftClickJson.optString(JSONKEY_NAME));
                newJsonObject.put(JSONKEY_TYPE, VIEWTYPE_BUTTON);
                JSONObject leftKeyJson = new JSONObject();
                JSONArray leftFuncList = leftClickJson.optJSONArray("list");
                int leftDefaultIndex = getDefaultFuncIndex(leftClickJson.optString("music"), leftFuncList);
                leftKeyJson.putOpt("defaultFun", leftDefaultIndex);
                leftKeyJson.put("eventID", 5);
                leftKeyJson.putOpt("list", leftFuncList);
                leftKeyJson.putOpt("character", leftClickJson.optString("character"));
                newJsonObject.put("left", leftKeyJson);

                JSONObject rightKeyJson = new JSONObject();
                JSONArray rightFuncList = rightClickJson.optJSONArray("list");
                int rightDefaultIndex = getDefaultFuncIndex(rightClickJson.optString("music"), rightFuncList);
                rightKeyJson.putOpt("defaultFun", rightDefaultIndex);
                rightKeyJson.put("eventID", 6);
                rightKeyJson.putOpt("list", rightFuncList);
                rightKeyJson.putOpt("character", rightClickJson.optString("character"));
                newJsonObject.put("right", rightKeyJson);

                keyFuncJsonOld.add(newJsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Same construction for long press, with event IDs 9 and 10.
        leftClickJson = LeftJson.optJSONObject("long_press");
        if (leftClickJson != null) {
            rightClickJson = rightJson.optJSONObject("long_press");
            JSONObject newJsonObject = new JSONObject();
            try {
                newJsonObject.putOpt(JSONKEY_NAME, leftClickJson.optString(JSONKEY_NAME));
                newJsonObject.put(JSONKEY_TYPE, VIEWTYPE_BUTTON);
                JSONObject leftKeyJson = new JSONObject();
                JSONArray leftFuncList = leftClickJson.optJSONArray("list");
                int leftDefaultIndex = getDefaultFuncIndex(leftClickJson.optString("music"), leftFuncList);
                leftKeyJson.putOpt("defaultFun", leftDefaultIndex);
                leftKeyJson.put("eventID", 9);
                leftKeyJson.putOpt("list", leftFuncList);
                leftKeyJson.putOpt("character", leftClickJson.optString("character"));
                newJsonObject.put("left", leftKeyJson);

                JSONObject rightKeyJson = new JSONObject();
                JSONArray rightFuncList = rightClickJson.optJSONArray("list");
                int rightDefaultIndex = getDefaultFuncIndex(rightClickJson.optString("music"), rightFuncList);
                rightKeyJson.putOpt("defaultFun", rightDefaultIndex);
                rightKeyJson.put("eventID", 10);
                rightKeyJson.putOpt("list", rightFuncList);
                rightKeyJson.putOpt("character", rightClickJson.optString("character"));
                newJsonObject.put("right", rightKeyJson);

                keyFuncJsonOld.add(newJsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private int getDefaultFuncIndex(String defaultFuncName, JSONArray arrayList) {
        // Finds the first option whose "name" equals defaultFuncName ignoring case and returns the
        // first byte ByteUtils.stringToBytes yields for its "cmd", widened to int, so a byte with
        // the high bit set comes back negative. A null list or no match gives 0; an empty name
        // matches an option with an empty or missing name.
        if (arrayList != null) {
            for (int i = 0; i < arrayList.length(); i++) {
                JSONObject itemObject = arrayList.optJSONObject(i);
                if (itemObject.optString("name").equalsIgnoreCase(defaultFuncName)) {
                    String cmdStr = itemObject.optString("cmd");
                    return ByteUtils.stringToBytes(cmdStr)[0];
                }
            }
        }
        return 0;
    }

    public boolean isShowANCNotiyf() {
        // Value of "isNoShow" from the last type-9 layout parsed; not reset between panels.
        return isShowANCNotiyf;
    }


    public void requestNewPanelJSON2(final boolean isForce, final Devicebind mCurrentDevice, final OnControlJSONReceive listener) {
        // Runs on ThreadUtils' single-thread executor, so listener.onJsonChange is called on that
        // background thread. Source codes: 2 downloaded file, 1 vendor-mapped resource, 0 bundled
        // default, 3 changed server copy. With a null listener nothing is parsed and shared state
        // is left as it was.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Integer>() {
            @Override
            public Integer doInBackground() throws Throwable {
                int type = 0;
                // The cache key joins name and vendor ID; a device "X1" with vendor 1234 gives
                // "X1_1234".
                String deviveID = mCurrentDevice.getName() + "_" +mCurrentDevice.getVendorIdInt();
                String localJsonName = JSONRequestManager.getFunJsonPath(deviveID);
                File localJsonFile = new File(localJsonName);
                if(localJsonFile.exists()){
                    JSONObject newjson = FileUtils.INSTANCE.readJsonFromFile(localJsonName);
                    if(listener!=null){
                        analyseJSON(newjson);
                        listener.onJsonChange(2);
                    }
                    type = 2;
                }else if(localJsonMap.containsKey(mCurrentDevice.getVendorIdInt()+"")) {
                    // Vendor IDs found in localJsonMap load that raw resource and report source 1.
                    InputStream inputStream = MyApplication.getContext().getResources().openRawResource(localJsonMap.get(mCurrentDevice.getVendorIdInt()+""));
                    JSONObject jsonObject = FileUtils.INSTANCE.readJsonFromInputStream(inputStream);
                    type = 1;
                    if(listener!=null){
                        analyseJSON(jsonObject);
                        listener.onJsonChange(1);
                    }
                }else {
                    JSONObject jsonObject;
                    // isJLDevice chooses which of the two bundled default panels is read.
                    if (mCurrentDevice.isJLDevice()) {
                        InputStream inputStream = MyApplication.getContext().getResources().openRawResource(R.raw.controlpan_jl);
                        jsonObject = FileUtils.INSTANCE.readJsonFromInputStream(inputStream);
                    } else {
                        InputStream inputStream = MyApplication.getContext().getResources().openRawResource(R.raw.controlpan_default);
                        jsonObject = FileUtils.INSTANCE.readJsonFromInputStream(inputStream);
                    }
                    type = 0;
                    if (listener != null) {
                        analyseJSON(jsonObject);
                        listener.onJsonChange(0);
                    }
                }

                // The server is asked only when forced or when no downloaded file was used;
                // isForce false with a cached file makes no request.
                if(isForce || type !=2){
                    LogToFile.e("ComtrolpanelJsonManager", "requestNewPanelJSON "+isForce+", "+mCurrentDevice.getBleMac());
                    // The request carries the vendor ID and the device's version info.
                    WatchHttpAPI.downOneEarphoneNew(mCurrentDevice.getVendorIdInt(), mCurrentDevice.getVarsionInfo(), new WatchHttpAPI.JsonCallback() {
                        @Override
                        public void onFailure(Call call, int code, String errorMessage) {
                            Log.e("MainActivity","http error "+errorMessage);
                        }

                        @Override
                        public void onResponse(Call call, JSONObject result) throws IOException {
                            // Any exception here, such as a response without "data" or
                            // "controlPanel", is caught and dropped, so the listener is simply not
                            // called.
                            try {
                                JSONObject deviveObj = result.optJSONObject("data");
                                JSONObject panelObj = deviveObj.optJSONObject("controlPanel");
                                String newjsonStr = panelObj.toString();
                                // The server panel is written to tmpJson.json and compared with
                                // the file at localJsonName; when they differ, the file at
                                // localJsonName is read and parsed and the listener gets 3.
                                String tempJsonName = JSONRequestManager.getFilesDir() + "tmpJson.json";
                                File tempJsonFile = new File(tempJsonName);
                                FileOutputStream fout = new FileOutputStream(tempJsonFile);
                                fout.write(newjsonStr.getBytes());
                                fout.close();
                                if (!FileUtils.INSTANCE.isFileSame(localJsonName,tempJsonName)){
                                    JSONObject newjson = FileUtils.INSTANCE.readJsonFromFile(localJsonName);
                                    if(listener!=null){
                                        LogToFile.e("ComtrolpanelJsonManager", "网络请求，返回JSON");
                                        analyseJSON(newjson);
                                        listener.onJsonChange(3);
                                    }
                                }
                                Log.e("Service",newjsonStr);
                            } catch (Exception e) {
                            }
                        }
                    });
                }


                return null;
            }

            // The result is not used; every notification happens inside doInBackground.
            @Override
            public void onSuccess(Integer result) {


            }
        });
    }

    public void requestAllEarphoneList(OnEarphoneListReceive onEarphoneListReceive) {
        // Delegates to requestAllEarphoneList2.
        requestAllEarphoneList2(onEarphoneListReceive);
    }

    public void requestAllEarphoneList2(OnEarphoneListReceive onEarphoneListReceive) {
        // Delivers the earphone list on the UI thread, reading the cache file or bundled resource
        // only when nothing is loaded or the language changed, then asks the server and delivers
        // again from the cache file when it responds, so the receiver may be called twice.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<JSONArray>() {
            @Override
            public JSONArray doInBackground() throws Throwable {
                String localLanguage = LanguageUtil.getHttpHeaderLanguage();
                String qcyJsonRelativePath = "json/qcy_products_" +localLanguage + ".json";
                // The language picks the file: "en" selects the name ending "_en.json" under the
                // json folder of the files directory.
                String qcyJsonPath = JSONRequestManager.getFilesDir()+"/" + qcyJsonRelativePath;
                if (allEarphones == null || !localLanguage.equals(lastListLanuage)) {
                    File jsonFile = new File(qcyJsonPath);
                    if(jsonFile.exists()){
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = FileUtils.INSTANCE.readJsonFromFile(qcyJsonPath);
                            // If readJsonFromFile returns null, the NullPointerException is caught
                            // and allEarphones keeps its previous value.
                            allEarphones = jsonObject.optJSONArray(EARPHONES_KEY);
                        } catch (NullPointerException exception) {
                            exception.printStackTrace();
                        }
                    }else {
                        // Without a cache file the bundled raw resource supplies the earphone
                        // array.
                        InputStream inputStream = MyApplication.getContext().getResources().openRawResource(com.renmeza.earphonesetup.R.raw.qcy_earphone);
                        JSONObject jsonObject = FileUtils.INSTANCE.readJsonFromInputStream(inputStream);
                        allEarphones = jsonObject.optJSONArray(EARPHONES_KEY);
                    }
                    ThreadUtils.runOnUiThread(() -> {
                        if(onEarphoneListReceive!=null){
                            onEarphoneListReceive.onListReceive(allEarphones);
                        }
                    });
                }else {
                    ThreadUtils.runOnUiThread(() -> {
                        if(onEarphoneListReceive!=null){
                            onEarphoneListReceive.onListReceive(allEarphones);
                        }
                    });
                }
                // Stored after loading, so the next call with the same language reuses
                // allEarphones without reading a file.
                lastListLanuage = localLanguage;
                WatchHttpAPI.findQcyDeviceList( new HTTPApi.JsonCallback() {
                    @Override
                    public void onFailure(Call call, int code, String errorMessage) {
                        Log.e("Service", errorMessage);
                    }

                    @Override
                    public void onResponse(Call call, JSONObject result) throws IOException {
                        // Only the cache file is re-read; the response body itself is not used
                        // here.
                        if (new File(qcyJsonPath).exists()) {
                            try {
                                allEarphones = FileUtils.INSTANCE.readJsonFromFile(qcyJsonPath).optJSONArray(EARPHONES_KEY);
                                OnEarphoneListReceive listReceive = onEarphoneListReceive;
                                ThreadUtils.runOnUiThread(() -> {
                                    if(listReceive!=null){
                                        listReceive.onListReceive(allEarphones);
                                    }
                                });
                            } catch (NullPointerException exception) {
                                exception.printStackTrace();
                            }
                        }
                    }
                });
                return null;
            }

            @Override
            public void onSuccess(JSONArray result) {

            }
        });

    }


    public void requestAllProductList(OnProductListReceive onProductListReceive) {
        // Unlike the other requests this runs on the caller's thread: the first callback is
        // synchronous, with null if no cache file was ever read, and the second is posted to the
        // main looper after the server responds.
        String qcyJsonRelativePath = "json/qcy_products_" +LanguageUtil.getHttpHeaderLanguage() + ".json";
        String qcyJsonPath = JSONRequestManager.getFilesDir()+"/" + qcyJsonRelativePath;
        Log.e("HTTP_API", "requestAllEarphoneList--qcyJsonPath:" + qcyJsonPath);
        if (new File(qcyJsonPath).exists()) {
            JSONObject jsonObject = null;
            try {
                jsonObject = FileUtils.INSTANCE.readJsonFromFile(qcyJsonPath);
                allWactchs = jsonObject.optJSONArray(WATCHS_KEY);
            } catch (NullPointerException exception) {
                exception.printStackTrace();
            }
        }
        if(onProductListReceive!=null){
            onProductListReceive.onListReceive(allWactchs);
        }
        WatchHttpAPI.findQcyDeviceList( new HTTPApi.JsonCallback() {
            @Override
            public void onFailure(Call call, int code, String errorMessage) {
                Log.e("Service", errorMessage);
            }

            @Override
            public void onResponse(Call call, JSONObject result) throws IOException {
                if (new File(qcyJsonPath).exists()) {
                    try {
                        allWactchs = FileUtils.INSTANCE.readJsonFromFile(qcyJsonPath).optJSONArray(WATCHS_KEY);
                        if(onProductListReceive!=null){
                            new Handler(Looper.getMainLooper()).post(() -> {
                                onProductListReceive.onListReceive(allWactchs);
                            });
                        }
                    } catch (NullPointerException exception) {
                        exception.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 读耳机，音响，饰品列表
     * */
    public void requestCommonProductList(OnProductListReceive2 onProductListReceive) {
        // Loads all four catalogs on the background executor and delivers them together on the UI
        // thread, then again after the server responds. Earphones can fall back to the bundled
        // resource, but watches, speakers and accessories come only from the cache file, so
        // without it they stay null or keep earlier values.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                String localLanguage = LanguageUtil.getHttpHeaderLanguage();
                String qcyJsonRelativePath = "json/qcy_products_" + localLanguage + ".json";
                String qcyJsonPath = JSONRequestManager.getFilesDir() + "/" + qcyJsonRelativePath;
                Log.e("HTTP_API", "requestAllEarphoneList--qcyJsonPath:" + qcyJsonPath);
                File jsonFile = new File(qcyJsonPath);
                if (jsonFile.exists()) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = FileUtils.INSTANCE.readJsonFromFile(qcyJsonPath);
                        allWactchs = jsonObject.optJSONArray(WATCHS_KEY);
                    } catch (NullPointerException exception) {
                        exception.printStackTrace();
                    }
                }
                // Earphones reload only when missing or when the language changed, sharing
                // lastListLanuage with requestAllEarphoneList2.
                if (allEarphones == null || !localLanguage.equals(lastListLanuage)) {
                    if (jsonFile.exists()) {
                        try {
                            JSONObject jsonObject = FileUtils.INSTANCE.readJsonFromFile(qcyJsonPath);
                            allEarphones = jsonObject.optJSONArray(EARPHONES_KEY);
                        } catch (NullPointerException exception) {
                            exception.printStackTrace();
                        }
                    }else {
                        InputStream inputStream = MyApplication.getContext().getResources().openRawResource(com.renmeza.earphonesetup.R.raw.qcy_earphone);
                        JSONObject jsonObject = FileUtils.INSTANCE.readJsonFromInputStream(inputStream);
                        allEarphones = jsonObject.optJSONArray(EARPHONES_KEY);

                    }
                }
                if (jsonFile.exists()) {
                    try {
                        allSpeakers = FileUtils.INSTANCE.readJsonFromFile(qcyJsonPath).optJSONArray(SPEAKER_KEY);
                    } catch (NullPointerException exception) {
                        exception.printStackTrace();
                    }
                }
                if(jsonFile.exists()){
                    try {
                        allAccesssorys = FileUtils.INSTANCE.readJsonFromFile(qcyJsonPath).optJSONArray(ACCESSORY_KEY);
                    } catch (NullPointerException exception) {
                        exception.printStackTrace();
                    }
                }
                // Recorded after the arrays are set, so a following earphone request in the same
                // language skips its reload.
                lastListLanuage= localLanguage;
                ThreadUtils.runOnUiThread(() -> {
                    if (onProductListReceive != null) {
                        onProductListReceive.onAllListReceive(allEarphones, allWactchs, allSpeakers, allAccesssorys);
                    }
                });

                WatchHttpAPI.findQcyDeviceList(new HTTPApi.JsonCallback() {
                    @Override
                    public void onFailure(Call call, int code, String errorMessage) {
                        Log.e("Service", errorMessage);
                    }

                    @Override
                    public void onResponse(Call call, JSONObject result) throws IOException {
                        // The response reloads all four arrays from the cache file; any exception
                        // there drops the second delivery.
                        if (new File(qcyJsonPath).exists()) {
                            try {
                                allWactchs = FileUtils.INSTANCE.readJsonFromFile(qcyJsonPath).optJSONArray(WATCHS_KEY);
                                allEarphones = FileUtils.INSTANCE.readJsonFromFile(qcyJsonPath).optJSONArray(EARPHONES_KEY);
                                allSpeakers = FileUtils.INSTANCE.readJsonFromFile(qcyJsonPath).optJSONArray(SPEAKER_KEY);
                                allAccesssorys = FileUtils.INSTANCE.readJsonFromFile(qcyJsonPath).optJSONArray(ACCESSORY_KEY);
                                OnProductListReceive2 productListReceive = onProductListReceive;
                                ThreadUtils.runOnUiThread(() -> {
                                    if (productListReceive != null) {
                                        productListReceive.onAllListReceive(allEarphones, allWactchs, allSpeakers, allAccesssorys);
                                    }
                                });
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }

                    }
                });

                return null;
            }

            @Override
            public void onSuccess(Boolean result) {
            }
        });
    }


    public ArrayList<Devicebind> refreshSelectList(String modelName) {
        // Collects entries whose "title" equals modelName exactly, keeping their JSON in
        // selectDeviceList and returning a new Devicebind per match; three entries titled "T1"
        // give three items. If allEarphones is null, selectDeviceList keeps its old content and
        // the result is empty.
        ArrayList<Devicebind> tmpList = new ArrayList<>();
        if (allEarphones != null) {
            selectDeviceList.clear();
            for (int k = 0; k < allEarphones.length(); k++) {
                JSONObject jsonObject;
                try {
                    // An entry that is not an object, or fails in setInfoFromJson, is logged and
                    // skipped.
                    jsonObject = allEarphones.getJSONObject(k);
                    if(modelName.equals(jsonObject.optString("title"))){
                        selectDeviceList.add(jsonObject);
                        Devicebind devicebind = new Devicebind();
                        devicebind.setInfoFromJson(true,jsonObject);
                        tmpList.add(devicebind);
                    }
                } catch (Exception e) {
                    Log.e("DisplayService", "解析JSON错误。");
                }
            }
        }
        return tmpList;
    }
    public JSONObject getDeviceJSONFromList(int vendorID) {
        // Searches earphones only; optInt makes an entry without "vendorID" match vendorID 0.
        if (allEarphones != null) {
            for (int k = 0; k < allEarphones.length(); k++) {
                JSONObject jsonObject;
                try {
                    jsonObject = allEarphones.getJSONObject(k);
                    if(vendorID==jsonObject.optInt("vendorID")){
                        return jsonObject;
                    }
                } catch (Exception e) {
                    Log.e("DisplayService", "解析JSON错误。");
                }
            }
        }
        return null;
    }

    public ArrayList<JSONObject> getSelectDeviceList() {
        return selectDeviceList;
    }

    public JSONObject checkVendorIDSelectJSON(int vendorID) {
        // Searches only selectDeviceList, so the result depends on the last refreshSelectList;
        // null when that list is empty or has no match.
        if (selectDeviceList.size() <= 0) {
            return null;
        }
        for (int i = 0; i < selectDeviceList.size(); i++) {
            JSONObject itemObject = selectDeviceList.get(i);
            if (itemObject.optInt("vendorID") == vendorID) {
                return itemObject;
            }
        }
        return null;
    }

    public boolean checkVendorIDSelect(int vendorID) {
        // Boolean form of checkVendorIDSelectJSON, with the same dependence on refreshSelectList.
        if (selectDeviceList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < selectDeviceList.size(); i++) {
            JSONObject itemObject = selectDeviceList.get(i);
            if (itemObject.optInt("vendorID") == vendorID) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<JSONObject> findEarphoneJsonWithName(String productTitle) {
        // Returns null when the list was never loaded and an empty list when nothing matches, so
        // callers can tell the two apart.
        if (allEarphones != null) {
            ArrayList<JSONObject> tmpList = new ArrayList<>();
            for (int k = 0; k < allEarphones.length(); k++) {
                JSONObject jsonObject;
                try {
                    jsonObject = allEarphones.getJSONObject(k);
                    if (productTitle.equals(jsonObject.optString("title"))) {
                        tmpList.add(jsonObject);
                    }
                } catch (Exception e) {
                    Log.e("DisplayService", "解析JSON错误。");
                }
            }
            return tmpList;
        }
        return null;
    }

    public JSONObject getFirtEarphoneJson() {
        // An empty array makes getJSONObject throw; the exception is caught and null returned.
        if (allEarphones != null) {
            try {
                return allEarphones.getJSONObject(0);
            } catch (Exception e) {
                Log.e("DisplayService", "解析JSON错误。");
            }
        }
        return null;
    }

    public JSONObject getEarphoneJson(int vendorId) {
        // Searches earphones, then speakers, then accessories, returning the first match. getInt
        // throws for a missing or non-numeric "vendorID", which is caught and the entry skipped,
        // so unlike getDeviceJSONFromList an entry without the key never matches 0.
        if (allEarphones != null) {
            for (int k = 0; k < allEarphones.length(); k++) {
                JSONObject jsonObject;
                try {
                    jsonObject = allEarphones.getJSONObject(k);
                    if(vendorId == jsonObject.getInt("vendorID")){
                        return jsonObject;
                    }
                } catch (Exception e) {
                    Log.e("DisplayService", "解析JSON错误。");
                }
            }
        }
        if (allSpeakers != null) {
            for (int k = 0; k < allSpeakers.length(); k++) {
                JSONObject jsonObject;
                try {
                    jsonObject = allSpeakers.getJSONObject(k);
                    if(vendorId == jsonObject.getInt("vendorID")){
                        return jsonObject;
                    }
                } catch (Exception e) {
                    Log.e("DisplayService", "解析JSON错误。");
                }
            }
        }
        if(allAccesssorys!=null){
            for (int k = 0; k < allAccesssorys.length(); k++) {
                JSONObject jsonObject;
                try {
                    jsonObject = allAccesssorys.getJSONObject(k);
                    if(vendorId == jsonObject.getInt("vendorID")){
                        return jsonObject;
                    }
                } catch (Exception e) {
                    Log.e("DisplayService", "解析JSON错误。");
                }
            }
        }

        return null;
    }

    public boolean hasVoiceTypeList() {
        return true;
    }

    /**
     * onJsonChange receives the source code described at requestNewPanelJSON2 and is called from a
     * background thread, not the UI thread.
     */
    public interface OnControlJSONReceive {
        public void onJsonChange(int type);
    }

    /**
     * Called on the UI thread by requestAllEarphoneList2, up to twice per request.
     */
    public interface OnEarphoneListReceive {
        public void onListReceive(JSONArray jsonArray);
    }
    /**
     * Called by requestAllProductList, first on the caller's thread and then on the main looper.
     */
    public interface OnProductListReceive {
        public void onListReceive(JSONArray jsonArray);
    }
    /**
     * Any of the four arrays can be null when no source has supplied it yet.
     */
    public interface OnProductListReceive2 {
        public void onAllListReceive(JSONArray earphones,JSONArray watchs,JSONArray speaker,JSONArray accessory);
    }
}
