/*
 * Models one paired earphone or speaker. It holds two device addresses, a BLE address, battery and
 * charging levels, ANC and EQ state, and display assets. Its identity, vendor id, colour and
 * battery fields are decoded from a 24-byte advertising payload by refreshInfoFromAVData. Missing
 * display assets are filled lazily from the control-panel JSON, keyed by vendor id, whenever an
 * image, step or animation getter runs. Many capability checks are bit tests on vendorId. Records
 * are persisted through LitePal and uploaded through HTTPApi, and toJson serializes only the
 * fields not marked ExcludeItem.
 */
package com.renmeza.earphonesetup.model;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.manager.EarphoneListManager;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.manager.controlpan.ControlpanelJSONManager;
import com.renmeza.earphonesetup.model.controlpanel.SysEQSeted;
import com.renmeza.earphonesetup.utils.HTTPApi;
import com.renmeza.earphonesetup.v3ui.listener.BLEDevice;
import com.renmeza.qcylibrary.dataBean.EQDataBean;
import com.renmeza.qcylibrary.dataBean.VolumeDataBean;
import com.renmeza.utils.LogToFile;
import com.renmeza.utils.StringUtils;

import java.io.IOException;
import java.io.Serializable;
import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

/**
 * Fields annotated ExcludeItem are left out of toJson. They hold runtime state such as battery,
 * charging, ANC and EQ, which is refreshed from the device rather than serialized.
 */
public class Devicebind extends LitePalSupport implements BLEDevice, Serializable {
    // 电量按10%取整显示的设备
    private static final int checkBatIDS[] = new int[] {
            19873,19649,19572,19575,19905,19732,19906,19735,19570,19058,
            19908,19864,19865,19762,19730,19763,19752,19137,19748,19761,
            19751,19733,19745,19571,19057,19749,19746,19765,19825,19573,
            19858,19841,19826,19842,19574,19576,19569,19857,19764,19473,
            19734,19860,19862,19863,19861,19747,19866,19859,19059,19060,
            19217,19061,19062,19909,19393,19489,19063,19064,19218,19065,
            19394,19219,18801,18802,19921,19220,19395,19777,19396,19397,
            19650,18961,18803,18804,18805,19221,18545,18881,19066,18806,
            18807,19910,19222,18289,18811,19067,19793,19537,19538,18809,
            19778,16753,18808,18810,18812,16737,18290,19068,18813,19779,
            19781,18291,18292,19069,18293,18814,16754,16755,19780,18815,
            6513,19070,4577,4578,16849,6514,16738,19782,18294,16756,
            19783,4579,19784,4580,4581,16850,22897,19786,23153,16757,
            23154,23155,23156,6515,6516,16758,23157,19787,18295,23158,
            6517,4582,16759,18296,18297,19794,18298,
    };

    /**
     * Set true by saveToDB before an upload starts and cleared by its success callback. Each
     * change is written to the database through setNoUpload.
     */
    @ExcludeItem
    private boolean isNoUpload;
    /**
     * Both addresses are formatted as upper-case colon-separated hex by refreshInfoFromAVData.
     * When the payload's second address is all zeros, otherMac repeats classMac.
     */
    private String classMac;
    private String otherMac;
    /**
     * Null until assigned. getBleMac then reports "virtual", and every connection query returns
     * false because the value is not a valid BLE address.
     */
    private String bleMac;
    private String phone;
    private String account;
    private int userId;
    private String pairName;

    private String icon;
    private String leftImg;
    private String rightImg;
    private String boxImg;
    private String infoName;
    private String describeString;
    private String deviceName;
    private int vendorId;
    private int flageid;

    private String animationPoints;
    private int tagFlag;

    private String firmwareVersion;
    private String appVersion;
    private int bluetoothVer;

    private int colorIndex;
    private String animationName;
    private String animationZip;
    private boolean isBlack;
    /**
     * checkSuport upper-cases the UUID it is asked about but compares it with the stored entries
     * as they are. A UUID added in lower case therefore never matches.
     */
    private ArrayList<String> suportUUIDs;
    private String stepString;
    private String stepImg;
    @ExcludeItem
    private long lastScan;
    @ExcludeItem
    private String colorFlag;
    /**
     * getVarsionInfo writes "0.0.0" back into this field if it has become null, for example after
     * loading a row that stored null.
     */
    private String varsionInfo = "0.0.0";

    private String remarks = "Android";
    /**
     * Stamped with the current epoch milliseconds by saveToDB before its MAC validity check, so it
     * changes even when nothing is saved.
     */
    private long updataTime;
    @ExcludeItem
    private boolean isAEQOpen;

    public boolean isSpeaker() {
        // Tests the third hex digit of vendorId. For example, 0x4371 & 0xF00 = 0x300, so that id
        // counts as a speaker.
        return (this.vendorId & 0xF00) == 0x300;
    }

    // 是否为非tws设备
    public boolean isNotTWS() {
        // A third hex digit of 1 or 3 counts as non-TWS. Digit 3 is also the speaker case above.
        return (this.vendorId & 0xF00) == 0x100 || (this.vendorId & 0xF00) == 0x300;
    }

    public boolean isTWSConnect() {
        // Reads the raw battery fields rather than the rounded getters. A TWS pair counts as
        // connected only while both sides report a positive level.
        return isNotTWS() || (leftBattery > 0 && rightBattery > 0);
    }

    // 仅支持OTA的设备
    public boolean isOTAOnlyDevice() {
        return (this.vendorId & 0xF00) == 0x200;
    }

    public boolean isH2() {
        return this.vendorId == 0x4171 || this.vendorId == 0x4172 || this.vendorId == 0x4174;
    }

    /**
     * Copies the logged-in user's id, account and phone when a user exists, and only then sets the
     * fixed app and firmware version strings. With no user, userId stays 0.
     */
    public Devicebind() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            userId = userInfo.getUserId();
            account = userInfo.getAccount();
            phone = userInfo.getPhone();
            appVersion = "698";
            firmwareVersion = "4.0.7";
        }
        // Default company id. getCompantID restores the same value whenever flageid is 0, for
        // example after setInfoFromJson reads a JSON object without "flageID".
        flageid = 0x521c;
    }

    /**
     * This constructor does not set flageid. It relies on getCompantID to supply the default.
     * Parsing runs after the user fields are copied.
     */
    public Devicebind(byte[] data) {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            userId = userInfo.getUserId();
            account = userInfo.getAccount();
            phone = userInfo.getPhone();
            appVersion = "698";
            firmwareVersion = "4.0.7";
        }
        refreshInfoFromAVData(data);
    }

    // marketEq
    @ExcludeItem
    private boolean hasMarketEq;

    public boolean isHasMarketEq() {
        return hasMarketEq;
    }

    public void setHasMarketEq(boolean hasMarketEq) {
        this.hasMarketEq = hasMarketEq;
    }

    // ANC 模式支持
    @ExcludeItem
    private boolean hasAnc;

    public boolean isHasAnc() {
        return hasAnc;
    }

    public void setHasAnc(boolean hasAnc) {
        this.hasAnc = hasAnc;
    }

    /**
     * Falls back in steps: a non-empty pairName, then a non-empty infoName, then the literal
     * "QCY".
     */
    public String getPairName (){
        if (pairName != null && !pairName.isEmpty()) {
            return pairName;
        } else {
            return getInfoName();
        }
    }

    public void setPairName(String pairName) {
        this.pairName = pairName;
    }

    /**
     * The getter may first fill missing assets from the control-panel JSON. Because optString
     * yields "" for absent keys, the literal default is returned only when no JSON exists for this
     * vendorId.
     */
    public String getAnimationPoints() {
        checkAndRepairInfo();
        if (animationPoints == null) {
            return "46,136,227";
        }
        return animationPoints;
    }

    public int getBluetoothVer() {
        return bluetoothVer;
    }

    public void setBluetoothVer(int bluetoothVer) {
        this.bluetoothVer = bluetoothVer;
    }

    public int getTagFlag() {
        return tagFlag;
    }

    public void setTagFlag(int tagFlag) {
        this.tagFlag = tagFlag;
    }

    public String getInfoName() {
        if (infoName == null || infoName.isEmpty()) {
            return "QCY";
        }
        return infoName;
    }

    public String getDescribeString() {
        return describeString;
    }

    public boolean isNoUpload() {
        return isNoUpload;
    }

    public void setNoUpload(boolean noUpload) {
        // Besides setting the flag, persists the whole record. This is skipped for OTA-only
        // devices and for a negative userId.
        isNoUpload = noUpload;
        if (!isOTAOnlyDevice()) {
            if (userId >= 0) {
                // Updates any stored row whose classMac or otherMac contains either address of
                // this device, so a pair saved with its addresses swapped is still updated instead
                // of duplicated.
                saveOrUpdate(
                        "classMac like ? or otherMac like ? or classMac like ? or otherMac like ?",
                        "%" + getMac() + "%", "%" + getOtherMac() + "%", "%" + getOtherMac() + "%", "%" + getMac() + "%");
            }
        }
    }

    @ExcludeItem
    private int otaType;

    public int getOtaType() {
        return otaType;
    }

    public void setOtaType(int otaType) {
        this.otaType = otaType;
    }

    @ExcludeItem
    private boolean hasANCList;

    public boolean isHasANCList() {
        LogToFile.d("通知听听", "isHasANCList = " + hasANCList + ", " + this.toString());

        // 以下设备始终不提供ANC列表
        int vendorId = this.vendorId;
        // These vendor ids report no ANC list whatever value was stored through setHasANCList.
        if (vendorId == 0x4D48 || vendorId == 0x4D4B || vendorId == 0x4D4C || vendorId == 0x4D4D || vendorId == 0x4779 || vendorId == 0x11E7) {
            return false;
        }

        return hasANCList;
    }

    public void setHasANCList(boolean hasANCList) {
        LogToFile.w("通知听听", "setHasANCList = " + hasANCList);
        this.hasANCList = hasANCList;
    }

    @ExcludeItem
    private VolumeDataBean volumeDataBean;

    public VolumeDataBean getVolumeDataBean() {
        return volumeDataBean;
    }

    public void setVolumeDataBean(VolumeDataBean volumeDataBean) {
        this.volumeDataBean = volumeDataBean;
    }

    @ExcludeItem
    private String curLanuage;

    public String getCurLanuage() {
        if (curLanuage == null) {
            return "";
        }
        return curLanuage;
    }

    public void setCurLanuage(String curLanuage) {
        this.curLanuage = curLanuage;
    }

    @ExcludeItem
    private boolean gameMode;

    public boolean isGameMode() {
        return gameMode;
    }

    public void setGameMode(boolean gameMode) {
        this.gameMode = gameMode;
    }

    @ExcludeItem
    private int currentANCMode;
    @ExcludeItem
    private int currentANCSence;
    @ExcludeItem
    private int currentANCLevel;

    public int getCurrentANCMode() {
        LogToFile.i("ANC调试", "获取当前ANC模式：" + getBleMac() + ", " + currentANCMode);
        return currentANCMode;
    }

    /**
     * Packs mode, sence and level into one int, one byte each: mode in bits 16–23, sence in bits
     * 8–15, level in bits 0–7.
     */
    public int getCurrentANCModeIndex() {
        LogToFile.i("ANC调试", "获取当前ANC模式：" + getBleMac() + ", " + currentANCMode + "，" + currentANCSence + ", " + currentANCLevel);

        // Sence and level are -1 after the single-value setter was given a plain mode. In that
        // case the bare mode is returned unpacked.
        if (currentANCLevel < 0 || currentANCSence < 0) {
            return currentANCMode;
        }

        // Mode 3 with sence 2 always maps to 0x30100, which drops the sence and level bytes
        // regardless of the level.
        if (currentANCMode == 3 && currentANCSence == 2) {
            return 0x30100;
        }

        // Example: mode 1, sence 2, level 3 gives (1<<16)|(2<<8)|3 = 0x010203.
        // setCurrentANCMode(int) reverses this packing.
        return ((currentANCMode & 0xFF) << 16) | ((currentANCSence & 0xFF) << 8) | ((currentANCLevel & 0xFF));
    }

    public boolean isANCModel() {
        // Modes 0, 2 and 255 count as non-ANC. Every other value, including an unknown one, counts
        // as ANC.
        return currentANCMode != 2 && currentANCMode != 0 && currentANCMode != 255;
    }

    public void setCurrentANCMode(int currentANCMode) {
        LogToFile.i("ANC调试", "设置当前ANC模式：" + getBleMac() + ", " + currentANCMode);

        // Any value above 0xFF is treated as a packed index. Example: 0x010203 unpacks to mode 1,
        // sence 2, level 3. Packed indexes with mode 0 still qualify, such as 0x201, which gives
        // mode 0, sence 2, level 1.
        if (currentANCMode > 0xFF) {
            this.currentANCMode = (currentANCMode & 0xFF0000) >> 16;
            this.currentANCSence = (currentANCMode & 0xFF00) >> 8;
            this.currentANCLevel = (currentANCMode & 0xFF);
        } else {
            this.currentANCMode = currentANCMode;
            // Marks sence and level as absent, so getCurrentANCModeIndex returns the plain mode.
            this.currentANCSence = -1;
            this.currentANCLevel = -1;
        }
    }

    public void setCurrentANCMode(int usedMode, int sence, int level) {
        LogToFile.i("ANC调试", "设置当前ANC模式：" + getBleMac() + ", " + usedMode + "，" + sence + ", " + level);

        this.currentANCMode = usedMode;
        this.currentANCSence = sence;
        this.currentANCLevel = level;
    }

    // 蓝牙连接状态
    @ExcludeItem
    private int connectStatus;

    public int getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(int connectStatus) {
        LogToFile.e("DeviceBind", "setConnectStatus " + connectStatus + ", mac = " + bleMac);
        this.connectStatus = connectStatus;
    }

    @ExcludeItem
    private EQDataBean curEQBean;

    /**
     * Lazily creates a default bean from a fixed 11-byte array and caches it. Later calls return
     * the same instance until setCurEQBean replaces it.
     */
    public EQDataBean getCurEQBean() {
        if (curEQBean == null) {
            byte[] eqByte = {1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            curEQBean = new EQDataBean(eqByte);
        }
        return curEQBean;
    }

    public void setCurEQBean(EQDataBean curEQBean) {
        this.curEQBean = curEQBean;
        // The bean is stored at once, but its save index is looked up on a single background
        // thread and written afterwards. Until that task runs, getSaveIndex on the bean can be
        // stale.
        ThreadUtils.executeBySingle(new ThreadUtils.SimpleTask<Boolean>() {
            @Override
            public Boolean doInBackground() throws Throwable {
                int tmpIndex = getSaveIndex(curEQBean);
                curEQBean.setSaveIndex(tmpIndex);
                Log.e("customEQWatch", "save EQBean " + curEQBean.getSaveIndex() + ", tmpIndex=" + tmpIndex);
                return null;
            }

            @Override
            public void onSuccess(Boolean result) {
            }
        });
    }

    /**
     * Returns 0 for a null bean. Without bit 0x80 in the EQ type, the type itself is the index.
     * With that bit set, the index comes from a matching stored preset if one exists.
     */
    private int getSaveIndex(EQDataBean eqDataBean) {
        if (eqDataBean != null) {
            if ((eqDataBean.getEqType() & 0x80) > 0) {
                // Finds preset rows whose eqString equals the lower-cased string form of the EQ
                // bytes and whose venId is this device's or 0. The highest index wins. This runs a
                // database query, which is why setCurEQBean calls it off the caller's thread.
                List<SysEQSeted> eqs = LitePal.where("eqString = ? and (venId = ? or venId = 0)",
                        ByteUtils.byteToString(eqDataBean.getEqData()).toLowerCase(),
                        "" + this.getVendorIdInt())
                        .order("index desc")
                        .find(SysEQSeted.class);
                if (eqs != null && !eqs.isEmpty()) {
                    return eqs.get(0).getSaveIndex();
                }
            }
            // Also reached when the 0x80 bit is set but no preset row matched, so the raw type,
            // with that bit included, is returned.
            return eqDataBean.getEqType();
        }
        return 0;
    }

    @ExcludeItem
    private HashMap<String, Integer> keyFuncs;

    public HashMap<String, Integer> getKeyFuncs() {
        return keyFuncs;
    }

    public void setKeyFuncs(HashMap<String, Integer> keyFuncs) {
        this.keyFuncs = keyFuncs;
    }

    @ExcludeItem
    private boolean hasNewVersion;

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public String getStepString() {
        checkAndRepairInfo();
        if (stepString == null) {
            return "";
        }
        return stepString;
    }

    public void setStepString(String stepString) {
        this.stepString = stepString;
    }

    public boolean checkSuport(String uuid) {
        Log.e("DeviceBind", "checkSuport" + uuid);
        if (suportUUIDs == null) {
            return false;
        }
        // The comparison is exact after upper-casing only the argument.
        boolean res = suportUUIDs.contains(uuid.toUpperCase());
        Log.e("DeviceBind", "checkSuport" + uuid + ", " + res);
        return res;
    }

    public void clsSuport() {
        if (suportUUIDs == null) {
            suportUUIDs = new ArrayList<>();
        } else {
            suportUUIDs.clear();
        }
    }

    public void setSuportUUIDs(ArrayList<String> datas) {
        suportUUIDs = datas;
        Log.e("DeviceBind", "checkSuport" + datas.size());
    }

    /**
     * Stores the UUID unchanged. Callers must pass upper-case text for checkSuport to find it.
     */
    public void addSuportUUID(String uuid) {
        if (suportUUIDs == null) {
            suportUUIDs = new ArrayList<>();
        }
        suportUUIDs.add(uuid);
    }

    public String getIcon() {
        checkAndRepairInfo();
        if (icon == null) {
            return "";
        }
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getLastScan() {
        return lastScan;
    }

    public void setLastScan(long lastScan) {
        this.lastScan = lastScan;
    }

    public String getVersionName() {
        if (firmwareVersion != null) {
            return firmwareVersion;
        }
        return "0.0.0";
    }

    /**
     * Falls back to the icon when no step image is set. That path can run checkAndRepairInfo
     * twice.
     */
    public String getStepImg() {
        checkAndRepairInfo();
        if (stepImg == null || stepImg.isEmpty()) {
            return getIcon();
        }
        return stepImg;
    }

    public void setStepImg(String stepImg) {
        this.stepImg = stepImg;
    }

    public String getLeftImg() {
        checkAndRepairInfo();
        if (leftImg == null) {
            return "";
        }
        return leftImg;
    }

    public void setLeftImg(String leftImg) {
        this.leftImg = leftImg;
    }

    public String getRightImg() {
        checkAndRepairInfo();
        if (rightImg == null) {
            return "";
        }
        return rightImg;
    }

    public void setRightImg(String rightImg) {
        this.rightImg = rightImg;
    }

    public void setBoxImg(String boxImg) {
        this.boxImg = boxImg;
    }

    /**
     * Unlike the other image getters, this one returns null rather than "" when neither the field
     * nor the JSON repair supplies a value.
     */
    public String getBoxImg() {
        checkAndRepairInfo();
        return boxImg;
    }

    public void setVersionName(String version) {
        this.firmwareVersion = version;
    }

    public String getVarsionInfo() {
        if (varsionInfo == null) {
            varsionInfo = "0.0.0";
        }
        return varsionInfo;
    }

    public void setVarsionInfo(String varsionInfo) {
        this.varsionInfo = varsionInfo;
    }

    public void refreshInfoFromAVData(byte[] array) {
        // Shorter payloads are copied into a zero-filled 24-byte buffer, so any field beyond the
        // given length reads as 0. Longer arrays are used as they are, and only indexes 0–23 are
        // read.
        byte[] data = new byte[24];
        if (array.length < 24) {
            System.arraycopy(array, 0, data, 0, array.length);
        } else {
            data = array;
        }

        // The classMac bytes are read in the order 12, 11, 13, 16, 15, 14. For a Byte argument,
        // %02x prints the unsigned value, so (byte)0xAB prints "ab" before upper-casing.
        classMac = String.format("%02x:%02x:%02x:%02x:%02x:%02x",
                data[12], data[11], data[13], data[16], data[15], data[14]).toUpperCase();

        // The second address uses indexes 19, 18, 20, 23, 22, 21, the same ordering shifted by 7.
        otherMac = String.format("%02x:%02x:%02x:%02x:%02x:%02x",
                data[19], data[18], data[20], data[23], data[22], data[21]).toUpperCase();
        if (otherMac.equals("00:00:00:00:00:00")) {
            otherMac = classMac;
        }

        // Big-endian from bytes 0 and 1. The & 0xFFFF removes sign extension. For example,
        // data[0]=(byte)0x80 and data[1]=0x41 give 0x8000+0x41 = 0x8041. vendorId must be set
        // before the battery setters below, because setBoxBattery tests it.
        vendorId = (0xFFFF & (((data[1] & 0xFF) + ((data[0] << 8) & 0xFFFF)) & 0xFFFF));

        // Colour index is bits 1–3 of byte 3. For example, 0x05 & 0xE = 4, and 4 >> 1 = 2.
        colorIndex = (0xE & data[3]) >> 1;

        // Bit 7 is the charging flag and the low 7 bits are the percentage. For example, 0xD0
        // gives charging with 0x50 = 80%.
        int tmpPower = data[5] & 0xFF;
        isLeftCharging = (tmpPower >> 7) == 1;
        tmpPower = (tmpPower & 0x7F);
        // A level of 0 or above 100 clears the charging flag. Such a level then goes through the
        // debounce in setLeftBattery rather than being stored at once.
        if (tmpPower <= 0 || tmpPower > 100) {
            isLeftCharging = false;
        }
        setLeftBattery((tmpPower));

        tmpPower = data[6] & 0xFF;
        isRightCharging = (tmpPower >> 7) == 1;
        tmpPower = (tmpPower & 0x7F);
        if (tmpPower <= 0 || tmpPower > 100) {
            isRightCharging = false;
        }
        setRightBattery((tmpPower));

        tmpPower = data[7] & 0xFF;
        isBoxCharging = (tmpPower >> 7) == 1;
        // The box level keeps its charging bit even when the level is out of range, and it is not
        // debounced.
        setBoxBattery(tmpPower & 0x7F);
    }

    public String getMac() {
        if (classMac == null) {
            return "";
        }
        return classMac;
    }

    public void setMac(String mac) {
        this.classMac = mac;
    }

    @ExcludeItem
    private boolean isLeftCharging;

    public boolean isLeftCharging() {
        // For this one vendor id, the left and right charging getters always report false. The raw
        // field is still kept and used by the Force setters.
        if ((vendorId & 0xffff) == 0x4D41) {
            return false;
        }
        return isLeftCharging;
    }

    public void setLeftCharging(boolean leftCharging) {
        isLeftCharging = leftCharging;
    }

    /**
     * A linear scan of checkBatIDS on every call. Each battery getter runs it.
     */
    private boolean checkDeviceInArray(){
        for (int item : checkBatIDS) {
            if (vendorId == item) {
                return true;
            }
        }
        return false;
    }

    @ExcludeItem
    private int leftBattery;
    @ExcludeItem
    private long lastLeftBatteryTime;

    public int getLeftBatterySrc() {
        return leftBattery;
    }
    public int getRightBatterySrc() {
        return rightBattery;
    }
    public int getBoxBatterySrc() {
        return boxBattery;
    }
    // 隔位转换
    public int getLeftBattery() {
        // Only listed vendor ids are rounded, and only values from 1 to 99.
        if (checkDeviceInArray()) {
            if (leftBattery > 0 && leftBattery < 100) {
                // Rounds to the nearest ten, with halves going up. For example, 45 gives
                // round(4.5)=5, so 50, and 44 gives 40. Levels 1–4 round to 0.
                return Math.round((float) leftBattery / 10) * 10;
            } else {
                return leftBattery;
            }
        } else {
            return leftBattery;
        }
    }

    /**
     * Valid levels (1–100) are stored at once and restart the timer. An invalid level zeroes the
     * stored value only after more than 2000 ms have passed since the timer was last set.
     */
    public void setLeftBattery(int leftBattery) {
        long curTime = (new Date()).getTime();
        if (leftBattery <= 0 || leftBattery > 100) {
            // After a Force call set the timer to -1, the first invalid reading only starts the
            // timer and never zeroes the level immediately.
            if (lastLeftBatteryTime < 0) {
                lastLeftBatteryTime = curTime;
            } else {
                // Example: 80 at t=0 ms, then invalid readings at t=1500 and t=2500. The first
                // keeps 80 because 1500 is not over 2000. The second zeroes it because 2500 is
                // over 2000 and the timer was not moved at t=1500. A new object has its timer at
                // 0, so its first invalid reading zeroes at once.
                if (curTime - lastLeftBatteryTime > 2000) {
                    lastLeftBatteryTime = curTime;
                    this.leftBattery = 0;
                }
            }
        } else {
            this.leftBattery = leftBattery;
            lastLeftBatteryTime = curTime;
        }
    }

    /**
     * Applies the level without debouncing and sets the timer to -1, so the next invalid reading
     * through setLeftBattery waits a full window.
     */
    public void setLeftBatteryForce(int leftBattery) {
        lastLeftBatteryTime = -1;
        if (leftBattery <= 0 || leftBattery > 100) {
            // This checks the raw isRightCharging field, not the getter, which would return false
            // for this same vendor id.
            if ((vendorId & 0xffff) == 0x4D41 && isRightCharging) {
                // 对侧充电时保留原电量
                return;
            }
            this.leftBattery = 0;
        } else {
            this.leftBattery = leftBattery;
        }
    }

    @ExcludeItem
    private boolean isRightCharging;

    public boolean isRightCharging() {
        if ((vendorId & 0xffff) == 0x4D41) {
            return false;
        }
        return isRightCharging;
    }

    public void setRightCharging(boolean rightCharging) {
        isRightCharging = rightCharging;
    }

    @ExcludeItem
    private int rightBattery;
    @ExcludeItem
    private long lastRightBatteryTime;

    public int getRightBattery() {
        // Uses the same rounding rule as getLeftBattery, also limited to checkBatIDS and to values
        // 1–99.
        if (checkDeviceInArray()) {
            if (rightBattery > 0 && rightBattery < 100) {
                return Math.round((float) rightBattery / 10) * 10;
            } else {
                return rightBattery;
            }
        } else {
            return rightBattery;
        }
    }

    /**
     * Mirrors setLeftBattery's 2000 ms debounce for the right side, with its own timer.
     */
    public void setRightBattery(int rightBattery) {
        long curTime = (new Date()).getTime();
        if (rightBattery <= 0 || rightBattery > 100) {
            if (lastRightBatteryTime < 0) {
                lastRightBatteryTime = curTime;
            } else {
                if (curTime - lastRightBatteryTime > 2000) {
                    lastRightBatteryTime = curTime;
                    this.rightBattery = 0;
                }
            }
        } else {
            this.rightBattery = rightBattery;
            lastRightBatteryTime = curTime;
        }
    }

    /**
     * Mirrors setLeftBatteryForce. The retention check here reads the raw isLeftCharging field.
     */
    public void setRightBatteryForce(int rightBattery) {
        lastRightBatteryTime = -1;
        if (rightBattery <= 0 || rightBattery > 100) {
            if ((vendorId & 0xffff) == 0x4D41 && isLeftCharging) {
                // 对侧充电时保留原电量
                return;
            }
            this.rightBattery = 0;
        } else {
            this.rightBattery = rightBattery;
        }
    }

    @ExcludeItem
    private boolean isBoxCharging;

    public boolean isBoxCharging() {
        return isBoxCharging;
    }

    public void setBoxCharging(boolean boxCharging) {
        isBoxCharging = boxCharging;
    }

    @ExcludeItem
    private int boxBattery;

    public int getBoxBattery() {
        if (checkDeviceInArray()) {
            // For listed ids that also pass isRDDevice, any level from 85 upward reports 100
            // before the ten-step rounding is applied.
            if (isRDDevice()) {
                if (boxBattery >= 85) {
                    return 100;
                }
            }
            if (boxBattery > 0 && boxBattery < 100) {
                return Math.round((float) boxBattery / 10) * 10;
            } else {
                return boxBattery;
            }
        } else {
            return boxBattery;
        }
    }

    public void setBoxBattery(int boxBattery) {
        // For these ids the box level is always stored as 0. The mask 0xFF0 tests the second and
        // third hex digits together, so 0x4BC5 matches.
        if ((vendorId & 0xFF0) == 0xBC0 || vendorId == 0x4D17) {
            this.boxBattery = 0;
        } else {
            this.boxBattery = boxBattery;
        }
    }

    public boolean isBlack() {
        return isBlack;
    }

    public void setBlack(boolean black) {
        isBlack = black;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public String getOtherMac() {
        if (otherMac == null) {
            return "";
        }
        return otherMac;
    }

    public void setOtherMac(String mac) {
        // An all-zero address is replaced by the current classMac, so classMac must be set first
        // for the replacement to be meaningful.
        if (mac.equals("00:00:00:00:00:00")) {
            mac = classMac;
        }
        this.otherMac = mac;
    }

    public void setVendorID(int vendorID) {
        // A value whose high byte is zero gets 0x4D00 added. For example, 0x41 becomes 0x4D41,
        // while 0x4D41 is kept as it is.
        if ((vendorID & 0xFF00) <= 0 ) {
            vendorID += 0x4D00;
        }
        this.vendorId = vendorID;
    }
    public int getVendorIdInt() {
        return vendorId;
    }

    @ExcludeItem
    private long lastOptTime;

    public String getBleMac() {
        if (bleMac == null) {
            return "virtual";
        }
        return bleMac;
    }

    /**
     * Picks a stable id: the one valid MAC if only one is valid, or the lexicographically smaller
     * one if both are. For example, "AA:…" wins over "BB:…" whichever field holds it. When neither
     * is valid it returns bleMac, which may be null.
     */
    public String getDeviceUDID() {
        if (StringUtils.isBleMac(classMac) && !StringUtils.isBleMac(otherMac)) {
            return classMac;
        } else if (StringUtils.isBleMac(otherMac) && !StringUtils.isBleMac(classMac)) {
            return otherMac;
        } else if (StringUtils.isBleMac(otherMac) && StringUtils.isBleMac(classMac)) {
            // compareTo is case-sensitive. Addresses from refreshInfoFromAVData are upper-case,
            // but addresses set through setMac or setOtherMac are kept as given.
            int compare = classMac.compareTo(otherMac);
            if (compare <= 0) {
                return classMac;
            } else {
                return otherMac;
            }
        }

        return bleMac;
    }

    /**
     * Event EVENT_BLEMAC_CHANGED with the old address is posted only when a previous non-null value changes,
     * compared ignoring case. The first assignment posts nothing.
     */
    public void setBleMac(String bleMac) {
        String old = this.bleMac;
        this.bleMac = bleMac;
        if (old != null && !old.equalsIgnoreCase(bleMac)) {
            EventBus.getDefault().post(new EventBusMessage(EventBusMessage.EVENT_BLEMAC_CHANGED, old, 0, this));
        }
    }

    /**
     * Writes the default back, so a 0 read from JSON or a fresh byte-built object reports the
     * default.
     */
    public int getCompantID() {
        if (flageid == 0) {
            flageid = 0x521c;
        }
        return flageid;
    }

    public void setCompantID(int compantID) {
        flageid = compantID;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        if (deviceName == null) {
            return "QCY";
        }
        return deviceName;
    }

    public String getAnimationName() {
        if (animationName == null) {
            return getName();
        }
        return animationName;
    }

    public void setAnimationName(String animationName) {
        this.animationName = animationName;
    }

    public void setName(String name) {
        deviceName = name;
    }

    /**
     * With isLot false, only updataTime changes and nothing is persisted. Saving and uploading
     * happen only when isLot is true and the MAC check passes.
     */
    public void saveToDB(boolean isLot) {
        updataTime = (new Date()).getTime();
        if (! (StringUtils.isBleMac(getMac()) && StringUtils.isBleMac(getOtherMac()) && StringUtils.isBleMac(getOtherMac()))){
            return;
        }
        Log.e("saveDB", "deviceBind saveed blemac=" + getBleMac() + ", mac=" + getMac() + ", otherMac=" + getOtherMac());
        if (isLot) {
            // Persists the record with the pending-upload flag before the request, so the flag
            // survives if the upload never completes.
            setNoUpload(true);
            if (UserManager.getInstance().isLogin()) {
                // The upload is attempted only for a logged-in user. Otherwise the record stays
                // marked as not uploaded.
                HTTPApi.uploadEarphone(this, new HTTPApi.JsonCallback() {
                    @Override
                    public void onFailure(Call call, int errorCode, String msg) {
                        Log.e("WindowActivity", "upload error " + errorCode + " " + msg);
                    }

                    @Override
                    public void onResponse(Call call, JSONObject jsonObject) throws IOException {
                        // On success the flag is cleared and the record is written again. A
                        // failure only logs and leaves the flag true.
                        setNoUpload(false);
                        Log.e("WindowActivity", "upload success " + jsonObject.toString());
                    }
                });
            }
        }
    }

    // 判断是否相同设备
    public boolean isEqualDevice(Devicebind bind) {
        // Returns true only when the two objects share at least one address and all three
        // displayed battery levels and charging flags match.
        if (bind == null) {
            return false;
        }
        // Any pairing of the four addresses counts as the same device, so a pair reported with
        // left and right swapped still matches.
        if (bind.getMac().equals(this.getMac()) || bind.getMac().equals(this.getOtherMac()) ||
                bind.getOtherMac().equals(this.getMac()) || bind.getOtherMac().equals(this.getOtherMac())) {
            // ok
        } else {
            return false;
        }

        // Uses the rounding getters, so 44 and 36 compare equal for a listed id because both show
        // 40.
        if (bind.getLeftBattery() != this.getLeftBattery()) {
            return false;
        }
        if (bind.getRightBattery() != this.getRightBattery()) {
            return false;
        }
        if (bind.getBoxBattery() != this.getBoxBattery()) {
            return false;
        }
        if (bind.isLeftCharging() != this.isLeftCharging()) {
            return false;
        }
        if (bind.isRightCharging() != this.isRightCharging()) {
            return false;
        }
        if (bind.isBoxCharging() != this.isBoxCharging()) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Devicebind that = (Devicebind) o;
        // Matching is chosen by this object's addresses: first a valid classMac against either
        // address of the other object, then a valid otherMac, and bleMac only when neither is
        // valid.
        if (StringUtils.isBleMac(this.classMac)){
            return Objects.equals(classMac, that.classMac) || Objects.equals(classMac, that.otherMac);
        } else if (StringUtils.isBleMac(this.otherMac)) {
            return Objects.equals(otherMac, that.otherMac) || Objects.equals(otherMac, that.classMac);
        }
        return Objects.equals(bleMac, that.bleMac);
    }

    @Override
    public int hashCode() {
        // Equality can match through either address or bleMac, so no address-based value is shared
        // by every pair of equal objects.
        return 0;
    }

    @ExcludeItem
    private int curBalance = 50;

    public int getCurBalance() {
        return curBalance;
    }

    public void setCurBalance(int curBalance) {
        this.curBalance = curBalance;
    }

    // 获取耳机连接状态
    public int getEarphoneConnectStatus() {
        // Bit 1 means the left level is in 1–100 and bit 2 means the right level is. For example,
        // left 80 and right 0 give 1, and both valid give 3.
        int status = 0;
        if (leftBattery > 0 && leftBattery <= 100) {
            status = status | 1;
        }

        if (rightBattery > 0 && rightBattery <= 100) {
            status = status | 2;
        }
        return status;
    }

    public boolean isJLDevice() {
        // (vendorId & 0xF0) selects the second hex digit. For example, 0x4D71 & 0xF0 = 0x70. The
        // exact id 0x200 also qualifies.
        return (this.vendorId & 0xF0) == 0x70 || this.vendorId == 0x200;
    }
    public boolean isOnly10Freq() {
        return (this.vendorId & 0xF0) == 0x70 || (this.vendorId >= 0x11e7 && this.vendorId <= 0x11e9);
    }
    public boolean isNewJLDevice() {
        // Needs both the 0x70 digit and bit 0x8000. For example, 0x8071 qualifies and 0x4D71 does
        // not.
        return (this.vendorId & 0x80F0) == 0x8070;
    }

    /**
     * Returns false for every vendor id in the list below and true for all others. The array is
     * rebuilt on each call.
     */
    public boolean checkCanNotify() {
        int notifyDevice[] = new int[] {
                0x1971, 0x1972, 0x1973, 0x1974, 0x1975, 0x4171, 0x4173, 0x4174, 0x4175, 0x4176,
                0x4771, 0x4772, 0x4773, 0x4774, 0x4775, 0x4776, 0x4777, 0x4871, 0x4971, 0x4972,
                0x4973, 0x4975, 0x4976, 0x4977, 0x4978, 0x4979, 0x5971, 0x497A, 0x497B, 0x497C,
                0x497D, 0x497E, 0x497F, 0x4A71, 0x4A72, 0x4A73, 0x4A74, 0x4A75, 0x4A76, 0x4A77,
                0x4A78, 0x4A79, 0x4A7A, 0x4A7B, 0x4A7C, 0x4A7D, 0x4A7E, 0x4B71, 0x4C71, 0x4C72,
                0x4C73, 0x4C74, 0x4C75, 0x4C76, 0x4C77, 0x4C78, 0x4D71, 0x4D72, 0x5A71, 0x5A72,
                0x5A73, 0x5A74, 0x5A75, 0x5A76, 0x5A77, 0x4178, 0x417A,
        };
        for (int item : notifyDevice) {
            if (item == this.vendorId) {
                return false;
            }
        }

        return true;
    }

    public boolean isQCCDevice() {
        return (this.vendorId & 0xF0) == 0x10;
    }
    public boolean isBESDevice() {
        return (this.vendorId & 0xF0) == 0xD0;
    }
    public boolean isT11S() {
        return (this.vendorId & 0xFFFF) == 0x4D17;
    }
    public boolean isZRDevice() {
        return (this.vendorId & 0xF0) == 0x90;
    }
    public boolean isWQDevice() {
        return (this.vendorId & 0xF0) == 0x40;
    }
    // 是否为WQ模式设备
    public boolean isWQModeDevice() {
        // Only these seven exact vendor ids qualify.
        return (this.vendorId & 0xFFFF) == 0x4D41 || (this.vendorId & 0xFFFF) == 0x4D42 || (this.vendorId & 0xFFFF) == 0x4D43
                || (this.vendorId & 0xFFFF) == 0x4D44 || (this.vendorId & 0xFFFF) == 0x4D45 || (this.vendorId & 0xFFFF) == 0x4D46
                || (this.vendorId & 0xFFFF) == 0x4D47;
    }
    public boolean isRTKDevice() {
        return (this.vendorId & 0xF0) == 0xC0;
    }
    public boolean isHQ3710() { return (this.vendorId & 0xFFF0) == 0x4BC0;}
    public boolean isRDDevice() {
        return (this.vendorId & 0xF0) == 0xA0;
    }

    public void logBattery() {
        Log.e("DeviceBindBattery", bleMac + "Left=" + leftBattery + ", Right=" + rightBattery + ", Box=" + boxBattery);
    }

    /**
     * An invalid bleMac reports false here and also false from isBleConnected, so a device without
     * an address is neither connected nor disconnected.
     */
    public boolean isBleDisconnected() {
        if (StringUtils.isBleMac(bleMac)) {
            return QCYConnectManager.getInstance(MyApplication.getContext()).isBleDisconnect(getBleMac());
        }
        return false;
    }

    public boolean isBleConnected() {
        if (StringUtils.isBleMac(bleMac)) {
            return QCYConnectManager.getInstance(MyApplication.getContext()).isBleConnected(getBleMac());
        }
        return false;
    }

    /**
     * Reports connecting when the connection manager says so, or when connectStatus is 1. Both
     * require a valid bleMac.
     */
    public boolean isBleConnecting() {
        LogToFile.e("DeviceBind", "getBleConnectingStatus " + connectStatus);
        boolean connectingStatus = false;
        if (StringUtils.isBleMac(bleMac)) {
            connectingStatus = QCYConnectManager.getInstance(MyApplication.getContext()).isBleConnecting(getBleMac());

            if (!connectingStatus) {
                if (connectStatus == 1) {
                    connectingStatus = true;
                }
            }
        }

        return connectingStatus;
    }

    public boolean isVirtualDevice() {
        return classMac == null || classMac.isEmpty();
    }

    public boolean isNoBattery() {
        // True only when neither side reports a raw level from 1 to 100. The box level is not
        // considered.
        if ((leftBattery > 0 && leftBattery <= 100) || rightBattery > 0 && rightBattery <= 100) {
            return false;
        }
        return true;
    }

    public boolean isAEQOpen() {
        return isAEQOpen;
    }

    public void setAEQOpen(boolean AEQOpen) {
        isAEQOpen = AEQOpen;
    }

    @Override
    public int getDeviceStatus() {
        // Connected takes priority over connecting: 2 means connected, 1 means connecting and 0
        // means neither.
        if (isBleConnected()) {
            return 2;
        } else if (isBleConnecting()) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getType() {
        return 0;
    }

    // Hi-Res 无损
    public boolean isHiRes() {
        // bluetoothVer is a bit set. 0x04 marks Hi-Res, 0x08 LDAC and 0x10 AI, so, for example,
        // 0x0C gives both Hi-Res and LDAC.
        return ((bluetoothVer & 0x04) > 0);
    }
    public boolean isLDAC() {
        return ((bluetoothVer & 0x08) > 0);
    }
    public boolean isAI() {
        return ((bluetoothVer & 0x10) > 0);
    }

    /**
     * Serializes this object with Gson, keeping only fields declared in this class without
     * ExcludeItem.
     */
    public String toJson() {
        GsonBuilder builder = new GsonBuilder();
        builder.setExclusionStrategies(new ExclusionStrategy() {

            @Override
            public boolean shouldSkipField(FieldAttributes f) {

                ArrayList<String> fieldNameList = new ArrayList<>();
                // The allow-list is rebuilt by reflection for every field Gson asks about. Each
                // call therefore rescans all declared fields.
                for(Field field : Devicebind.class.getDeclaredFields()) {
                    if (!field.isAnnotationPresent(ExcludeItem.class)) {
                        fieldNameList.add(field.getName());
                    }
                }

                for (String fieldName:fieldNameList) {
                    if (f.getName().equals(fieldName)) {
                        return false;
                    }
                }

                // Fields not in the list are skipped, including every field inherited from
                // LitePalSupport unless its name matches a kept field here.
                return true;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        });
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        Gson gson = builder.create();
        return gson.toJson(this);
    }

    /**
     * RUNTIME retention is required so that isAnnotationPresent can see the marker through
     * reflection in toJson.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Documented
    public @interface ExcludeItem {
        boolean  value() default false;
    }

    public String getAnimationZip() {
        return animationZip;
    }

    public void setAnimationZip(String animationZip) {
        this.animationZip = animationZip;
    }

    private void checkAndRepairInfo() {
        // The repair runs only while at least one asset field is null. A successful fill sets most
        // of them to non-null text, so later getters skip the lookup.
        if (stepString == null || leftImg == null || rightImg == null ||
                boxImg == null || icon == null || animationPoints == null || stepImg == null) {
            ControlpanelJSONManager manager = ControlpanelJSONManager.getInstance();
            // The lookup is keyed by the current vendorId. With no matching JSON, nothing changes
            // and the getters fall back to their own defaults.
            JSONObject jsonObject = manager.getDeviceJSONFromList(vendorId);
            if (jsonObject != null) {
                setInfoFromJson(false, jsonObject);
            }
        }
    }
    /**
     * Overwrites the names, description, bluetoothVer, tagFlag, flageid, animation points and step
     * text from the JSON. Then it chooses a colour variant and sets the asset fields, keeping any
     * non-empty values already held by the device listed under the same bleMac.
     */
    public void setInfoFromJson(boolean repairVendorID, JSONObject obj) {
        if (obj != null) {
            deviceName = obj.optString("title");
            infoName = obj.optString("subTitle");
            if (repairVendorID) {
                // When repairing, vendorId is replaced before the colour loop, so the colour beans
                // are tagged and saved under the new id.
                vendorId = obj.optInt("vendorID");
            }
            bluetoothVer = obj.optInt("bluetoothVer");
            tagFlag = obj.optInt("tagFlag");
            flageid = obj.optInt("flageID");
            describeString = obj.optString("info");
            String defaultColor = "";
            animationPoints = obj.optString("animation");
            stepString = obj.optString("step");
            // "step" is read twice: as raw text for stepString, and as an array whose first
            // object's "pic" becomes the GIF image.
            JSONArray gifImgs = obj.optJSONArray("step");
            hasAnc = obj.optBoolean("hasAnc");

            // The base variant comes from the top-level icon and image keys. It stays selected
            // when no entry in "colors" matches colorIndex.
            EarphoneColorBean colorBean = new EarphoneColorBean(obj.optString("icon"), defaultColor);
            colorBean.setLeftImg(obj.optString("leftImg"));
            colorBean.setRightImg(obj.optString("rightImg"));
            colorBean.setBoxImg(obj.optString("boxImg"));
            colorBean.setAnimifile(obj.optString("animifile"));
            colorBean.setAnimationImgZip(obj.optString("animationImgZip"));
            if (gifImgs != null && gifImgs.optJSONObject(0) != null) {
                colorBean.setGifImg(gifImgs.optJSONObject(0).optString("pic"));
            }
            if (obj.has("colors")) {
                JSONArray jsonArray = obj.optJSONArray("colors");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int idx = 0; idx < jsonArray.length(); idx ++) {
                        JSONObject colorObj = jsonArray.optJSONObject(idx);
                        EarphoneColorBean earphoneColorBean = new Gson().fromJson(colorObj.toString(), EarphoneColorBean.class);
                        earphoneColorBean.setVendorID(vendorId);
                        // Entries without their own "colorIndex" take their array position. For
                        // example, the third entry becomes index 2.
                        if (!colorObj.has("colorIndex")) {
                            earphoneColorBean.setColorIndex(idx);
                        }
                        // When several entries share colorIndex, the last one wins.
                        if (colorIndex == earphoneColorBean.getColorIndex()) {
                            colorBean = earphoneColorBean;
                        }
                        // Every colour entry is saved on an IO thread, matched by vendor id and
                        // colour, whether or not it was selected.
                        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Boolean>() {
                            @Override
                            public Boolean doInBackground() throws Throwable {
                                earphoneColorBean.saveOrUpdate("vendorID=? and color=?", "" + earphoneColorBean.getVendorID(), earphoneColorBean.getColor());
                                return null;
                            }

                            @Override
                            public void onSuccess(Boolean result) {

                            }
                        });
                    }
                }
            }
            // Looks up an already listed device with this bleMac, or "virtual" when bleMac is
            // null. Its non-empty asset values take precedence over the JSON.
            Devicebind oldDevice = EarphoneListManager.getInstance().getDeviceItemFromBleMac(getBleMac());
            if (oldDevice != null) {
                if (TextUtils.isEmpty(oldDevice.leftImg)) {
                    leftImg = colorBean.getLeftImg();
                } else {
                    leftImg = oldDevice.leftImg;
                }
                if (TextUtils.isEmpty(oldDevice.rightImg)) {
                    rightImg = colorBean.getRightImg();
                } else {
                    rightImg = oldDevice.rightImg;
                }
                if (TextUtils.isEmpty(oldDevice.boxImg)) {
                    boxImg = colorBean.getBoxImg();
                } else {
                    boxImg = oldDevice.boxImg;
                }
                if (TextUtils.isEmpty(oldDevice.icon)) {
                    icon = colorBean.getIcon();
                } else {
                    icon = oldDevice.icon;
                }
                if (TextUtils.isEmpty(oldDevice.stepImg)) {
                    stepImg = colorBean.getGifImg();
                } else {
                    stepImg = oldDevice.stepImg;
                }
                if (TextUtils.isEmpty(oldDevice.animationName)) {
                    animationName = colorBean.getAnimifile();
                } else {
                    animationName = oldDevice.animationName;
                }
                if (TextUtils.isEmpty(oldDevice.animationZip)) {
                    animationZip = colorBean.getAnimationImgZip();
                } else {
                    animationZip = oldDevice.animationZip;
                }
                if (TextUtils.isEmpty(oldDevice.colorFlag)) {
                    colorFlag = colorBean.getColor();
                } else {
                    colorFlag = oldDevice.colorFlag;
                }
                // The ANC flags are copied from the listed device, overriding the hasAnc value
                // just read from the JSON.
                hasANCList = oldDevice.hasANCList;
                hasAnc = oldDevice.hasAnc;
            } else {
                // No listed device exists, so every asset comes from the chosen colour variant,
                // and hasAnc keeps the JSON value.
                leftImg = colorBean.getLeftImg();
                rightImg = colorBean.getRightImg();
                boxImg = colorBean.getBoxImg();
                icon = colorBean.getIcon();
                stepImg = colorBean.getGifImg();
                animationName = colorBean.getAnimifile();
                animationZip = colorBean.getAnimationImgZip();
                colorFlag = colorBean.getColor();
            }
        }
    }

    public String getColorFlag() {
        return colorFlag;
    }

    public void setColorFlag(String colorFlag) {
        this.colorFlag = colorFlag;
    }
}
