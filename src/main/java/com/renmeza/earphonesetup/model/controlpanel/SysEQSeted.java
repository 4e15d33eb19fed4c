/*
 * Holds one equalizer preset as a LitePal database row: per-band gains stored as tenths of a dB in
 * eqs with float copies beside them, plus optional per-band Q values, sound levels, frequencies
 * and filter types, master gain, volume and image paths. A preset is built by the no-argument
 * constructor, from a JSON object, or by database queries keyed on eqString, bleMac and index, or
 * uuidString, limited to the current device's vendor. The numeric index decides the preset kind
 * and the image names, and together with dbSaveEQID it decides the identifier that getUUID
 * returns. Saving pads band data toward ten entries and flattens the list fields into comma-joined
 * strings. save and saveOrUpdate also stamp a negative time-based index and allocate dbSaveEQID
 * from a per-vendor counter kept in shared preferences.
 */
package com.renmeza.earphonesetup.model.controlpanel;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.qcylibrary.utils.ByteUtils;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.SPManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.litepal.LitePal;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * Extends LitePalSupport so that save, delete and the static LitePal queries below operate on rows
 * of this class.
 */
public class SysEQSeted extends LitePalSupport implements Serializable {

    /**
     * The four preset kinds that getBeanType returns, decided from index alone.
     */
    public static final int BEANTYPE_SYSTEM = 0;
    public static final int BEANTYPE_USERSAVE = 1;
    public static final int BEANTYPE_CUSTOM = 2;
    public static final int BEAN_TYPE_MARKETS = 4;
    /**
     * Preset number drawn from the per-vendor counter on first save, starting at 129. getUUID and
     * getSaveIndex use it only while it lies in 129..254 and Q and frequency data exist.
     */
    private int dbSaveEQID;//数据库保存的 EQ 编号
    @Column(defaultValue = "0", nullable = false)
    private int venId;
    private int userID;
    private String name;// 名字
    private String bleMac;
    private String uuidString;
    /**
     * Raw preset number, 255 by default and negative after save or saveOrUpdate. It selects the
     * bean type, the image names and getUUID's result.
     */
    private int index;

    private int gameIndex; //游戏模式id
    private String eqString;
    /**
     * Per-band gain in tenths of a dB, clamped to -127..127 by the setters and the JSON
     * constructor: 3.5 dB is stored as 35.
     */
    private byte[] eqs;
    private String sendDataHex;
    /**
     * Float gains kept beside eqs and not clamped. getGainsFloat only returns them as they are
     * when their length equals eqs.length.
     */
    private float[] gainsFloat;// db
    private float masterGain; //总增益
    private double volumeLevel = 0; //音量
    private ArrayList<Float> qs;
    /**
     * qsString, dbsString and freqsString are comma-joined copies of qs, soundDB and freqs,
     * written before saving. The getters parse them back when the matching list is empty.
     */
    private String qsString;
    private ArrayList<Float> soundDB;
    private String dbsString;
    /**
     * Boxed copy of gainsFloat filled before saving; getGainsFloat rebuilds gainsFloat from it
     * when gainsFloat is null.
     */
    private ArrayList<Float> gainsSaveArray;
    private ArrayList<Integer> eqType;
    private ArrayList<Integer> freqs;
    private String freqsString;
    private String defaultImage;
    private String checkImage;

    public SysEQSeted() {
        try {
            // Any exception from the user lookup leaves userID at 0.
            userID = UserManager.getInstance().getUserInfo().getUserId();
        } catch (Exception e) {
            userID = 0;
        }
        // With 255, getUUID takes its short hex branch and returns "ff". The ten zero bands stay
        // until gains are set.
        index = 255;
        eqs = new byte[10];
        this.defaultImage = "asset:///image/v2ic_eq_custom.png";
        this.checkImage = "asset:///image/v2ic_eq_check_custom.png";
    }

    /**
     * "id": index
     * "img": 没选中的图片（作为默认图片）
     * "checkimg": 选中的图片
     * "name": 名字
     * "eqs": 逗号分隔的增益
     * "volumelevel": 音量
     * "mastergain": 总增益
     * "q": 逗号分隔的Q值
     * "soundDB": 逗号分隔的db值
     * "freq": 逗号分隔的频率
     * "iitType": 逗号分隔的滤波器类型
     *
     * @param object
     */
    public SysEQSeted(JSONObject object) {
        // A null object leaves every field at its Java default, so eqs stays null and index is 0.
        // A missing key gives an empty string from optString, and splitting an empty string yields
        // one empty piece. For "eqs" that produces a single zero band; for the other keys the
        // lists are created but stay empty.
        if (object != null) {
            name = object.optString("name");
            defaultImage = object.optString("img");
            checkImage = object.optString("checkimg");
            // optInt falls back to 0 when id is absent, and getBeanType treats 0 as custom.
            index = object.optInt("id");
            if (object.has("volumelevel")) {
                volumeLevel = object.optDouble("volumelevel");
            }
            if (object.has("mastergain")) {
                masterGain = (float) object.optDouble("mastergain");
            }
            String eqsStr = object.optString("eqs");
            String[] split = eqsStr.split(",");
            eqs = new byte[split.length];
            gainsFloat = new float[split.length];
            for (int i = 0; i < eqs.length; i++) {
                try {
                    // Each gain is clamped to ±12.7 dB and stored times ten: "3.5" gives 35, "15"
                    // gives 127 and "-20" gives -127. gainsFloat keeps the unclamped value, and an
                    // unparseable piece gives 0 in both arrays.
                    float gain = Float.parseFloat(split[i].trim());
                    gainsFloat[i] = gain;
                    if (gain > 12.7) {
                        eqs[i] = (byte) 127;
                    } else if (gain < -12.7) {
                        eqs[i] = (byte) -127;
                    } else {
                        eqs[i] = (byte) (gain * 10);
                    }
                } catch (Exception e) {
                    eqs[i] = 0;
                    gainsFloat[i] = 0;
                }
            }
            //Q
            String qsStr = object.optString("q");
            split = qsStr.split(",");
            if (split.length > 0) {
                // Unparseable Q pieces are dropped rather than zeroed, so qs can end up shorter
                // than eqs. The same holds for soundDB, freqs and eqType below.
                qs = new ArrayList<>();
                for (String str : split) {
                    try {
                        qs.add(Float.parseFloat(str.trim()));
                    } catch (Exception e) {
                    }
                }
            }
            //soundDB
            String dbStr = object.optString("soundDB");
            split = dbStr.split(",");
            if (split.length > 0) {
                soundDB = new ArrayList<>();
                for (String str : split) {
                    try {
                        soundDB.add(Float.parseFloat(str.trim()));
                    } catch (Exception e) {
                    }
                }
            }
            //freq
            String freqStr = object.optString("freq");
            split = freqStr.split(",");
            if (split.length > 0) {
                freqs = new ArrayList<>();
                for (String str : split) {
                    try {
                        freqs.add(Integer.parseInt(str.trim()));
                    } catch (Exception e) {
                    }
                }
            }
            String typeStr = object.optString("iitType");
            split = typeStr.split(",");
            if (split.length > 0) {
                eqType = new ArrayList<>();
                for (String str : split) {
                    try {
                        eqType.add(Integer.parseInt(str.trim()));
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    public String getSendDataHex() {
        return sendDataHex;
    }

    public void setSendDataHex(String sendDataHex) {
        this.sendDataHex = sendDataHex;
    }

    public String getBleMac() {
        return bleMac;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public void setUuidString(String uuidString) {
        Log.w("EQTestLog", name + "设置UUID：" + uuidString);
        this.uuidString = uuidString;
    }

    /**
     * Picks the preset identifier in this order: the index as two hex digits, then dbSaveEQID as
     * hex, then the stored uuidString, then the hex of the gain bytes. For example, index 5 gives
     * "05", 255 gives "ff", and dbSaveEQID 129 gives "81".
     */
    public String getUUID() {
        LogToFile.d("EQTestLog", "index = " + index + ", name = " + name + "eqString=" + eqString + ", uuid=" + this.uuidString);
        // && binds before ||, so this reads (0 < index < 127) or index == 255. Index 0, 127,
        // 128..254 and negative indexes fall through to the dbSaveEQID check.
        if (index > 0 && index < 127 || index == 255) {
            return String.format("%02x", index);
        } else {
            if (isSupportMultiEQ()) {
                if (dbSaveEQID > 128 && dbSaveEQID < 255) {
                    return String.format("%02x", dbSaveEQID);
                }
            }
        }
        // With no stored uuidString, the gain bytes in hex identify the preset, so two such
        // presets with equal gains get the same identifier.
        if (TextUtils.isEmpty(this.uuidString)) {
            return ByteUtils.byte2Hex(eqs);
        }

        return this.uuidString;
    }

    /**
     * True only when both Q values and frequencies are present; soundDB and eqType are not
     * checked. The fields are read directly, so lists held only in qsString or freqsString do not
     * count until a getter has filled them.
     */
    public boolean isSupportMultiEQ() {
        return qs != null && !qs.isEmpty() && freqs != null && !freqs.isEmpty();
    }

    public String[] getFreqStrings() {
        // Five or fewer frequencies fall back to the fixed ten-band labels. Otherwise each
        // multiple of 1000 is shown in k: 1000 gives "1k", 16000 gives "16k", 1500 stays "1500",
        // and a padded 0 gives "0k".
        if (freqs == null || freqs.size() <= 5) {
            String[] arrayFreq = {
                    "31",
                    "62",
                    "125",
                    "250",
                    "500",
                    "1k",
                    "2k",
                    "4k",
                    "8k",
                    "16k"
            };
            return arrayFreq;
        } else {
            String[] returnElement = new String[freqs.size()];
            for (int i = 0; i < freqs.size(); i++) {
                int temFre = freqs.get(i);
                if (temFre % 1000 == 0) {
                    returnElement[i] = (temFre / 1000) + "k";
                } else {
                    returnElement[i] = temFre + "";
                }
            }
            return returnElement;
        }
    }

    //[31,125,500,2k,8k]
    public String[] getFreqStringsZR() {
            // Fixed five-band labels, independent of freqs.
            String[] arrayFreq = {
                    "31",
                    "125",
                    "500",
                    "2k",
                    "8k"
            };
            return arrayFreq;
    }

    public int getGameIndex() {
        return gameIndex;
    }

    public void setGameIndex(int gameIndex) {
        this.gameIndex = gameIndex;
    }

    public float getMasterGain() {
        return masterGain;
    }

    public void setMasterGain(float masterGain) {
        this.masterGain = masterGain;
    }

    public double getVolumeLevel() {
        return volumeLevel;
    }

    public void setVolumeLevel(double volumeLevel) {
        this.volumeLevel = volumeLevel;
    }

    public void copyFromInstance(SysEQSeted bean, boolean saveImg) {
        // eqs, gainsFloat and the Q, type and frequency lists end up shared by reference with bean
        // rather than copied, since the getters used return the fields themselves. dbSaveEQID,
        // bleMac, uuidString and soundDB are not taken from bean.
        this.setUserID(bean.getUserID());
        this.setName(bean.getName());
        this.setMasterGain(bean.getMasterGain());
        // getEqString returns bean's computed identifier, so this stores that identifier rather
        // than bean's eqString field.
        this.setEqString(bean.getEqString());
        this.eqs = bean.getGainArray();
        this.gainsFloat = bean.gainsFloat;
        this.setQs(bean.getQs());
        this.setEqType(bean.getEqType());
        this.setFreqs(bean.getFreqs());
        this.setVenId(bean.getVenId());
        this.setVolumeLevel(bean.getVolumeLevel());
        if (saveImg) {
            this.setDefaultImage(bean.getDefaultImage());
            this.setCheckImage(bean.getCheckImage());
        }
        // Takes bean's save index, so bean's dbSaveEQID becomes this preset's index whenever bean
        // supports multi-EQ and the number is in range.
        this.setIndex(bean.getSaveIndex());
        this.setGameIndex(bean.getGameIndex());
    }

    public int getVenId() {
        return venId;
    }

    public void setVenId(int venId) {
        this.venId = venId;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getName() {
        if (name == null) return "";
        return name;
    }

    public void setName(String name) {
        // name must not be null, since trim is called on it.
        this.name = name.trim();
    }

    public float[] getGainsFloat() {
        // Three sources are tried in order. First, gainsFloat when its length matches eqs. Next,
        // when gainsFloat is null, a rebuild from a gainsSaveArray of the same length, cached in
        // gainsFloat. Otherwise eqs is divided by ten (35 gives 3.5), or ten zeros are returned
        // when eqs is null.
        if (this.gainsFloat != null && eqs != null && gainsFloat.length == eqs.length) {
            return gainsFloat;
        } else if (gainsFloat == null && gainsSaveArray != null && gainsSaveArray.size() == eqs.length) {
            gainsFloat = new float[gainsSaveArray.size()];
            for (int i = 0; i < gainsSaveArray.size(); i++) {
                gainsFloat[i] = gainsSaveArray.get(i);
            }
            return gainsFloat;
        }
        if (eqs == null) {
            return new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        }
        float[] result = new float[eqs.length];
        for (int i = 0; i < eqs.length; i++) {
            result[i] = eqs[i] / 10f;
        }
        return result;
    }

    public byte[] getGainArray() {
        // Returns the live eqs array, so a caller's writes change this preset. A null eqs yields a
        // fresh array of ten zeros that is not stored.
        if (eqs == null) {
            return new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        }
        return eqs;
    }

    public byte[] getGainRealArray() {
        if (eqs == null) {
            return new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        }
        // Integer division truncates toward zero: 35 gives 3 and -35 gives -3, so half-dB steps
        // are lost.
        byte[] result = new byte[eqs.length];
        for (int i = 0; i < eqs.length; i++) {
            result[i] = (byte) (eqs[i] / 10);//保存数据的时候已经乘以10
        }
        return result;
    }

    /**
     * @param index 0开始
     * @param value 真实db, 乘以10
     */
    public void setEQGain(int index, float value) {
        // An index at or past eqs.length is ignored. The byte holds value times ten, so value must
        // stay within ±12.7 dB to fit. A null or shorter gainsFloat is replaced by a zeroed array,
        // so only this band's float is kept in it.
        if (this.eqs != null && this.eqs.length > index) {
            this.eqs[index] = (byte) (value * 10);
            if (gainsFloat == null || gainsFloat.length < this.eqs.length) {
                gainsFloat = new float[this.eqs.length];
            }
            gainsFloat[index] = value;
        }
    }

    /**
     * bytes 真实db 乘以10 传输
     * @param bytes
     */
    public void setEqs(byte[] bytes) {
        // Input is in whole dB, and bytes must not be null. eqs grows to fit but never shrinks, so
        // entries past bytes.length keep their old values. Each value is clamped and multiplied by
        // ten: 5 gives 50, 13 gives 127 and -13 gives -127. Only eqs is written; gainsFloat keeps
        // its content, and getGainsFloat returns that content while the lengths match.
        if (this.eqs == null) {
            this.eqs = new byte[bytes.length];
        } else {
            if (this.eqs.length < bytes.length) {
                this.eqs = new byte[bytes.length];
            }
        }

        String warrning =  index + name + " 设置EQGain:" + ByteUtils.byte2Hex(bytes);
        if ("自定义".equals(name)){
            LogUtils.eTag("自定义EQ检查",warrning);
        }

        int size = Math.min(bytes.length, this.eqs.length);
        for (int i = 0; i < size; i++) {
            if (bytes[i] > 12) {
                this.eqs[i] = (byte) 127;
            } else if (bytes[i] < -12) {
                this.eqs[i] = (byte) -127;
            } else {
                this.eqs[i] = (byte) (bytes[i] * 10);
            }
        }
    }

    /**
     * @param eqs 真實db  浮點數  12.7  -12.7
     */
    public void setEqs(float[] eqs) {
        // Uses the same grow-only sizing as the byte overload, but gainsFloat is reset to eqs
        // length and receives the unclamped inputs. For example, 15.0 stores 127 in eqs and 15.0
        // in gainsFloat, while 3.5 stores 35 and 3.5. Bands past the input's length read 0 in
        // gainsFloat while eqs keeps its old bytes there.
        if (this.eqs == null) {
            this.eqs = new byte[eqs.length];
        } else {
            if (this.eqs.length < eqs.length) {
                this.eqs = new byte[eqs.length];
            }
        }
        gainsFloat = new float[this.eqs.length];
        int size = Math.min(eqs.length, this.eqs.length);
        for (int i = 0; i < size; i++) {
            if (eqs[i] > 12.7) {
                this.eqs[i] = (byte) 127;
            } else if (eqs[i] < -12.7) {
                this.eqs[i] = (byte) -127;
            } else {
                this.eqs[i] = (byte) (eqs[i] * 10);
            }
            gainsFloat[i] =  eqs[i];
        }
    }

    public static SysEQSeted getDBEQString(String eqString) {
        // Returns the row with this eqString for the current device's vendor or for vendor 0,
        // taking the highest index. It returns null when no device is selected or nothing matches.
        // The true argument asks LitePal to load associated data eagerly.
        Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
        if (curDevice != null) {
            List<SysEQSeted> eqList = LitePal.where("eqString = ? and (venId = ? or venId = 0)", eqString, "" + curDevice.getVendorIdInt())
                    .order("index desc")
                    .find(SysEQSeted.class, true);
            if (eqList != null && !eqList.isEmpty()) {
                return eqList.get(0);
            }
        }
        return null;
    }
    /**
     * 获取数据库中满足条件、index 最大的一条。
     *
     * @param eqs
     * @return
     */
    public static SysEQSeted getDBEQ(byte[] eqs) {
        // The gains become a lower-case string through the fully qualified ByteUtils, which is a
        // different class from the imported one used by getUUID. The query is then the same
        // vendor-filtered one as in getDBEQString.
        String eqString = com.inuker.bluetooth.library.utils.ByteUtils.byteToString(eqs).toLowerCase();
        Devicebind curDevice = EarphoneListManager.getInstance().getCurDevice();
        if (curDevice != null) {
            List<SysEQSeted> eqList = LitePal.where("eqString = ? and (venId = ? or venId = 0)", eqString, "" + curDevice.getVendorIdInt())
                    .order("index desc")
                    .find(SysEQSeted.class, true);
            if (eqList != null && !eqList.isEmpty()) {
                return eqList.get(0);
            }
        }
        return null;
    }

    public String getDefaultImage() {
        // A stored path is kept only if it contains one of the two marker strings. Anything else,
        // including the empty string from JSON, becomes an index-based asset: index 3 gives
        // v2ic_eq_3.png, and a saved preset with a negative index gives v2ic_eq_255.png.
        if (defaultImage != null && (defaultImage.contains("asset:///image/") || defaultImage.contains("vendor.example"))) {
            return defaultImage;
        }
        return "asset:///image/v2ic_eq_" + this.getIndex() + ".png";
    }

    public void setDefaultImage(String defaultImage) {
        this.defaultImage = defaultImage;
    }

    public String getCheckImage() {
        // Same rule as getDefaultImage, using the check_ file name.
        if (checkImage != null && (checkImage.contains("asset:///image/") || checkImage.contains("vendor.example"))) {
            return checkImage;
        }
        return "asset:///image/v2ic_eq_check_" + this.getIndex() + ".png";
    }

    public void setCheckImage(String checkImage) {
        this.checkImage = checkImage;
    }
    /**
     * @return index 小于0或大于255时返回255
     */
    public int getIndex() {
        if (this.index < 0 || index > 255){
            return 255;
        }else {
            return this.index;
        }
    }

    public int getSourceIndex() {
        return this.index;
    }

    public int getSaveIndex() {
        // dbSaveEQID replaces index only when multi-EQ data exists and the number is within
        // 129..254; otherwise the raw, unclamped index is returned.
        if (isSupportMultiEQ() && dbSaveEQID > 128 && dbSaveEQID < 255) {
            return dbSaveEQID;
        }
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void checkIndex() {
        // Only bit 7 is tested, so indexes 128..255 pass, and a negative saved index passes when
        // its low byte has that bit set. On a match, the stored row with the same gains supplies
        // its save index; with no such row, index stays as it is.
        if ((this.index & 0x80) > 0) {
            SysEQSeted sysEQSeted = getDBEQ(getGainArray());
            if (sysEQSeted != null) {
                this.index = sysEQSeted.getSaveIndex();
            }
        }
    }


    /**
     * 取 BEANTYPE_SYSTEM, BEANTYPE_USERSAVE, BEANTYPE_CUSTOM, BEAN_TYPE_MARKETS
     *
     * @return
     */
    public int getBeanType() {
        // Checked in this order. A negative index or 129..239 is user-saved. Of the rest, 0, 128
        // and any value with bit 7 set (240..255 included, so 255 is custom) is custom. Then
        // 1..127 is system. Only values of 256 or more with bit 7 clear, such as 256, give the
        // markets type.
        if (this.index < 0 || (this.index > 128 && this.index < 240)) {
            return BEANTYPE_USERSAVE;
        } else {
            if ((this.index & 0x80) > 0 || this.index == 0) {
                return BEANTYPE_CUSTOM;
            } else if (this.index < 255){
                return BEANTYPE_SYSTEM;
            } else {
                return BEAN_TYPE_MARKETS;
            }
        }
    }

    public ArrayList<Float> getQs() {
        // Never returns null, and the list returned is the field itself. An empty list is refilled
        // from qsString; a malformed piece throws NumberFormatException, since nothing here
        // catches it.
        if (qs == null) {
            qs = new ArrayList<>();
        }
        if (qs.isEmpty() && !TextUtils.isEmpty(qsString)) {
            String[] split = qsString.split(",");
            for (String str : split) {
                qs.add(Float.parseFloat(str));
            }
        }
        return qs;
    }
    public ArrayList<Float> getSoundDBs() {
        // Same lazy parse as getQs, from dbsString.
        if (soundDB == null) {
            soundDB = new ArrayList<>();
        }
        if (soundDB.isEmpty() && !TextUtils.isEmpty(dbsString)) {
            String[] split = dbsString.split(",");
            for (String str : split) {
                soundDB.add(Float.parseFloat(str));
            }
        }
        return soundDB;
    }

    public void setDBs(ArrayList<Float> dbs) {
        this.soundDB = dbs;
    }

    public void setQs(ArrayList<Float> qs) {
        this.qs = qs;
    }

    public ArrayList<Integer> getFreqs() {
        if (freqs == null) {
            freqs = new ArrayList<>();
        }
        // Parsed from freqsString with Integer.parseInt, so a padded frequency comes back as 0.
        if (freqs.isEmpty() && !TextUtils.isEmpty(freqsString)) {
            String[] split = freqsString.split(",");
            for (String str : split) {
                freqs.add(Integer.parseInt(str));
            }
        }
        return freqs;
    }

    public void setFreqs(ArrayList<Integer> freqs) {
        this.freqs = freqs;
    }

    public ArrayList<Integer> getEqType() {
        // Never returns null. There is no string form to refill it from, so an empty list stays
        // empty.
        if (eqType == null) {
            eqType = new ArrayList<>();
        }
        return eqType;
    }

    public void setEqType(ArrayList<Integer> eqType) {
        this.eqType = eqType;
    }

    public String getEqString() {
        // Returns the computed identifier from getUUID, not the eqString field set by setEqString.
        // The field itself is refreshed from getUUID at the start of checkOrSave and
        // checkOrSaveWithMAC.
        return getUUID();
    }

    public void setEqString(String eqString) {
        this.eqString = eqString;
    }


    /**
     * @return true, 有同名的
     */
    public boolean hasSameName() {
        // Exact match on name, owner and vendor, where name is the trimmed value from setName.
        SysEQSeted bean = LitePal.where("name=? and userID=? and venId=?",
                name, "" + userID, "" + venId
        ).findFirst(SysEQSeted.class);
        return bean != null;
    }

    /**
     * 按 MAC 和 index 存储，已有的记录先删除再保存。
     *
     * @return return null 新建
     */
    public SysEQSeted checkOrSaveWithMAC() {

        // Refreshes eqString, then looks for a row with the same bleMac and raw index. Both
        // branches store this preset with venId forced to 0, after the same padding and string
        // joining. Only the found branch deletes the old row first and returns this; the other
        // returns null. Both call super.save(), which skips this class's save, so index and
        // dbSaveEQID are kept as they are. eqs must not be null.
        eqString = getUUID();
        SysEQSeted setedDate = LitePal.where(
                "bleMac=? and index=?",
                bleMac, index + ""
        ).findFirst(SysEQSeted.class, true);
        if (setedDate != null) {
            setedDate.delete();
            venId = 0;
            // Pads to ten bands: each missing band repeats the last Q and adds frequency 0. An
            // empty qs is left empty.
            if (eqs.length < 10) {
                for (int i = eqs.length; i < 10; i++) {
                    if (qs != null && !qs.isEmpty()) {
                        qs.add(qs.get(qs.size() - 1));
                    }
                    if (freqs != null) {
                        freqs.add(0);
                    }
                }
            }
            // Joins with Float's string form and commas, so [0.7, 1.0] becomes "0.7,1.0". A null
            // or empty list leaves the earlier string as it was.
            if (qs != null && !qs.isEmpty()) {
                qsString = "" + qs.get(0);
                for (int i = 1; i < qs.size(); i++) {
                    qsString += "," + qs.get(i);
                }
            }
            if (soundDB != null && !soundDB.isEmpty()) {
                dbsString = "" + soundDB.get(0);
                for (int i = 1; i < soundDB.size(); i++) {
                    dbsString += "," + soundDB.get(i);
                }
            }
            if (freqs != null && !freqs.isEmpty()) {
                freqsString = "" + freqs.get(0);
                for (int i = 1; i < freqs.size(); i++) {
                    freqsString += "," + freqs.get(i);
                }
            }
            // The snapshot is taken from gainsFloat, which is not padded, so it can hold fewer
            // than ten values.
            if (this.gainsFloat != null && this.gainsFloat.length > 0) {
                gainsSaveArray = new ArrayList<>();
                for (float f : this.gainsFloat) {
                    gainsSaveArray.add(f);
                }
            }
            // The stored uuidString is what checkOrSave later matches rows on.
            uuidString = getUUID();
            super.save();
            return this;
        } else {
            venId = 0;
            // Same padding and joining as the found branch above, without the delete.
            if (eqs.length < 10) {
                for (int i = eqs.length; i < 10; i++) {
                    if (qs != null && !qs.isEmpty()) {
                        qs.add(qs.get(qs.size() - 1));
                    }
                    if (freqs != null) {
                        freqs.add(0);
                    }
                }
            }
            if (qs != null && !qs.isEmpty()) {
                qsString = "" + qs.get(0);
                for (int i = 1; i < qs.size(); i++) {
                    qsString += "," + qs.get(i);
                }
            }
            if (soundDB != null && !soundDB.isEmpty()) {
                dbsString = "" + soundDB.get(0);
                for (int i = 1; i < soundDB.size(); i++) {
                    dbsString += "," + soundDB.get(i);
                }
            }
            if (freqs != null && !freqs.isEmpty()) {
                freqsString = "" + freqs.get(0);
                for (int i = 1; i < freqs.size(); i++) {
                    freqsString += "," + freqs.get(i);
                }
            }
            if (this.gainsFloat != null && this.gainsFloat.length > 0) {
                gainsSaveArray = new ArrayList<>();
                for (float f : this.gainsFloat) {
                    gainsSaveArray.add(f);
                }
            }
            uuidString = getUUID();
            super.save();
            // null tells the caller that a new row was written.
            return null;
        }
    }

    /**
     * 数据库存储，或返回已经有的。
     *
     * @return return null 新建
     */
    public SysEQSeted checkOrSave() {

        // When no row matches, this.save() runs, which replaces index with a new negative value
        // and may allocate dbSaveEQID.
        eqString = getUUID();
        // Matches on the uuidString that save stores (the gains in hex when none is set), and
        // returns the existing row instead of storing a duplicate.
        SysEQSeted setedDate = LitePal.where(
                "uuidstring=? and userID=?",
                TextUtils.isEmpty(uuidString) ? ByteUtils.byte2Hex(eqs) : uuidString, "" + userID
        ).findFirst(SysEQSeted.class, true);

        if (setedDate != null) {
            return setedDate;
        } else {
            this.save();
            return null;
        }
    }


    /**
     * 新建存储：生成自定义 index 与 dbSaveEQID
     */
    @Override
    public boolean save() {

        // Keeps the low 31 bits of the current time in milliseconds and sets the sign bit, so the
        // new index is always negative. getBeanType then reports the preset as user-saved, and
        // getIndex returns 255 for it.
        int index = (int) (new Date().getTime() & 0x7fffFFFF);
        index = (0x80000000 | index);
        this.index = index;//自定义

        // Pads only qs and freqs, one entry per missing gain band: with 8 gains, qs gets its last
        // value twice and freqs gets two zeros. eqs, soundDB and eqType are left unpadded.
        if (eqs.length < 10) {
            for (int i = eqs.length; i < 10; i++) {
                if (qs != null && !qs.isEmpty()) {
                    qs.add(qs.get(qs.size() - 1));
                }
                if (freqs != null) {
                    freqs.add(0);
                }
            }
        }
        if (qs != null && !qs.isEmpty()) {
            qsString = "" + qs.get(0);
            for (int i = 1; i < qs.size(); i++) {
                qsString += "," + qs.get(i);
            }
        }
        if (soundDB != null && !soundDB.isEmpty()) {
            dbsString = "" + soundDB.get(0);
            for (int i = 1; i < soundDB.size(); i++) {
                dbsString += "," + soundDB.get(i);
            }
        }
        if (freqs != null && !freqs.isEmpty()) {
            freqsString = "" + freqs.get(0);
            for (int i = 1; i < freqs.size(); i++) {
                freqsString += "," + freqs.get(i);
            }
        }

        if (this.gainsFloat != null && this.gainsFloat.length > 0) {
            gainsSaveArray = new ArrayList<>();
            for (float f : this.gainsFloat) {
                gainsSaveArray.add(f);
            }
        }
        // This is computed before dbSaveEQID is set below. On a first save the stored uuidString
        // therefore comes from the earlier uuidString or the gain hex, not from dbSaveEQID.
        uuidString = getUUID();
        // Only a preset whose number is at most 127 draws a new one. The per-venId counter
        // defaults to 128, so the first save gets 129 and the next 130, and the new value is
        // written back before the row is saved. Once the counter passes 254, getUUID and
        // getSaveIndex no longer use the number.
        if (dbSaveEQID <= 127) {
            dbSaveEQID = SPManager.getInstance().getIntValueFromSP("lastSaveEQIndex" + this.venId, 128);
            dbSaveEQID += 1;
            SPManager.getInstance().setIntValueToSP("lastSaveEQIndex" + this.venId, dbSaveEQID);
        }
        return super.save();
    }

    @Override
    public boolean saveOrUpdate(String... conditions) {

        // Same fresh negative index and dbSaveEQID allocation as save, but without padding or
        // rebuilding the joined strings and gainsSaveArray, so those keep whatever they last held.
        int index = (int) (new Date().getTime() & 0x7fffFFFF);
        index = (0x80000000 | index);
        this.index = index;//自定义

        uuidString = getUUID();
        if (dbSaveEQID <= 127) {
            dbSaveEQID = SPManager.getInstance().getIntValueFromSP("lastSaveEQIndex" + this.venId, 128);
            dbSaveEQID += 1;
            SPManager.getInstance().setIntValueToSP("lastSaveEQIndex" + this.venId, dbSaveEQID);
        }
        return super.saveOrUpdate(conditions);
    }

    /**
     * user update
     */
    public void update() {
        // Matches on the eqString field as it currently stands, together with owner and vendor.
        // saveOrUpdate assigns a new negative index before writing, so an update also changes
        // index.
        saveOrUpdate("eqString=? and userID=? and venId=?", eqString, "" + userID, "" + venId);
    }

    public int getDbSaveEQID() {
        return dbSaveEQID;
    }

    //最大值
    public int getMaxDB() {
        // A fixed 8, independent of the stored gains and of the ±12.7 dB range the setters allow.
        return 8;
    }
}
