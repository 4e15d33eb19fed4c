/*
 * Holds one paired watch as a LitePal database row: its identity, the settings the server sends,
 * the latest health readings and a cached connection state. Settings arrive in three ways:
 * setInfoFromJson reads a server JSON object, copyInfo copies changed fields from another bean,
 * and setDailyGoal takes the goals read from the device. The set*Data methods copy in the latest
 * readings. saveToDB writes the row, matching on mac, and can upload the bean; the isNoUpload flag
 * stays true until the server accepts it. Many getters swap in defaults or clamp minute-of-day
 * values, so callers read usable numbers even when the stored fields are zero or out of range.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import android.util.Log;

import com.evvirio.bluetooth.model.EABleDailyGoal;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renmeza.base.MyApplication;
import com.renmeza.earphonesetup.manager.QCYConnectManager;
import com.renmeza.earphonesetup.manager.UserManager;
import com.renmeza.earphonesetup.model.Devicebind;
import com.renmeza.earphonesetup.model.UserInfo;
import com.renmeza.earphonesetup.v3ui.listener.BLEDevice;
import com.renmeza.earphonesetup.v3ui.mamager.WatchHttpAPI;
import com.renmeza.earphonesetup.v3ui.utils.WatchUitls;
import com.renmeza.qcylibrary.utils.LogToFile;
import com.renmeza.utils.StringUtils;
import com.renmeza.utils.thread.ThreadPoolUtil;
import com.yc.pedometer.utils.SPUtil;

import java.io.IOException;
import java.io.Serializable;
import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.LitePalSupport;

/**
 * Identity is the mac alone: equals, hashCode, the row match in saveToDB and every connection
 * query key on it.
 */
public class QCYWatchBean extends LitePalSupport implements BLEDevice, Serializable {

    //为true时表示尚未成功上传到服务器
    @Devicebind.ExcludeItem
    private boolean isNoUpload;
    /**
     * Milliseconds since the epoch from Date.getTime(); saveToDB stamps it on each save.
     */
    private long updateDate;
    /**
     * Set once in the constructor to the creation time in milliseconds; only setCreateDate changes
     * it.
     */
    private long createDate;

    /**
     * saveToDB, the connection checks and getDeviceStatus act on this value only when it passes
     * StringUtils.isBleMac; otherwise they do nothing or report not connected.
     */
    private String mac;//设备UDID
    /**
     * setModelId and setVendorId each write both fields, so the two stay equal after either
     * setter; setInfoFromJson fills both from the same "vendorId" key.
     */
    private int modelId;
    private int vendorId;//服务端区分的型号
    /**
     * Starts at the constructor's value and is replaced by the "flageId" key in setInfoFromJson,
     * which becomes 0 when the key is missing.
     */
    private int flageid;
    private String productName;
    private String subTitle;
    private String firmwareVersion = ""; //型号对应的版本
    private String appVersion = ""; //apk版本
    private String varsionInfo = "";//手表内部版本
    private String remarks = "Android";
    private String animationName;
    private String deviceName;
    public boolean sosSwitch;
    public String sosPhone;
    private String icon;
    private int bluetoothVer;
    private String account;
    /**
     * Cache of the last result of getDeviceStatus (2, 1 or 0); setOnline can overwrite it, and
     * getOnline returns it without querying the connection.
     */
    private int online;

    public String password;
    public boolean passwordSwitch;


    private int deviceLanguage;
    private int deviceUnit;
    private int deviceHourType;
    private int celsiusFahrenheitValue;

    private boolean autoRateCheck;
    public int allEnable;//除心率、血压、血氧、血糖、睡眠、喝水和ECG其他信息推送总开关
    public int timeEnable;//表盘时间显示样式
    /**
     * Minutes from midnight: 9 * 60 = 540 is 09:00 and 23 * 60 = 1380 is 23:00.
     */
    public int standbyStartMinute = 9 * 60, standbyEndMinute = 23 * 60;
    public int standbyEnable;//表盘设置的待机显示画面总开关
    public int screenShape;//0:方 1:圆

    /**
     * isBleConnected also returns false while this is true, even if the link reports connected.
     */
    private boolean isUnbound = false;//是否发起了解绑操作，如果发起了解绑时不用连接设备监听设备的状态，否则再次连接

    private int menstrualPeriodLg;//经期长度
    private int physiologicalLg;//生理周期
    private String beforeMenstrualTime;//经期前通知时间戳
    private boolean menstrualRemine;//女性经期提醒

    //后端返回的信息字段
    private boolean supportRem;
    private int minHeart;
    private int maxHeart;
    private boolean alertHeartRateOn;
    private int offScreenTime;
    private int vibrate;
    private int stepTask;
    private int calTask;
    private int sportDurationTask;
    private double distanceTarget;
    private boolean handBrightScreenSwitchOpen;
    private boolean bandLostOpen;
    private boolean incallCommand;
    /**
     * These two JSONArray fields are set only through their setters; setInfoFromJson and copyInfo
     * leave them alone.
     */
    private JSONArray sendSedentaryRemind;
    private JSONArray oxygenTest;

    private boolean stepTaskSwitch;
    private boolean calTaskSwitch;
    private boolean distanceTargetSwitch;


    //数据
    private int steps;
    /**
     * Set by setStepData from the step bean's distance; deleteData resets it to 0.
     */
    private double distances;
    private float calories;
    private String stepsCalendar;

    /**
     * rate, rateCalendar and rateTime are filled together by setRateDayData.
     */
    private int rate;
    private String rateCalendar;
    private int rateTime;

    private int sleepTotalTime;
    private String sleepCalendar;

    private int oxygenValue;
    private String oxygenCalendar;
    private int oxygenTime;

    private int breatheValue;
    private String breatheCalendar;
    private int breatheTime;

    private int hightBloodPressure;
    private int lowBloodPressure;
    private String bloodPressureCalendar;
    private String bloodPressure;
    private int bloodPressureTime;

    //设备当前状态
    private int battery;

    //当天运动总数据
    private int sportsDurationToday;
    private int sportsSteps;
    private float sportsCalories;
    private double sportsDistance;


    /**
     * The account comes from the logged-in user. The two version strings are set only when a user
     * is present, so without one they keep their field defaults, "" for appVersion and
     * varsionInfo. Field initialisers such as sportRemindHeart = 166 run before this body,
     * wherever they are declared.
     */
    public QCYWatchBean() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            account = userInfo.getAccount();
            appVersion = "4.0.7";
            varsionInfo = "698";
        }
        createDate = new Date().getTime();
        flageid = 21020;
    }

    /**
     * Accepts a window only when the clamped start lies in [0, 1440), the clamped end in (0,
     * 1440], and end is after start. For example, 1320 to 360 (an overnight window) returns false
     * because 360 <= 1320, and 480 to 1200 returns true.
     */
    public boolean checkOxygenTimeEnable() {
        // The getter already maps negatives to 0, so this check adds nothing beyond what the
        // getter does.
        if (getOxygenStartMinute() < 0) {
            return false;
        }

        // A raw start of 1440 or more is returned as 1440 by the getter and fails here.
        if (getOxygenStartMinute() >= 1440) {
            return false;
        }

        // A raw end of 0 or below is returned as 0 and fails here.
        if (getOxygenEndMinute() <= 0) {
            return false;
        }

        if (getOxygenEndMinute() > 1440) {
            return false;
        }

        if (getOxygenEndMinute() <= getOxygenStartMinute()) {
            return false;
        }

        return true;
    }


    /**
     * Start and end are minutes from midnight, read through clamping getters;
     * checkOxygenTimeEnable tells whether they form a usable window.
     */
    private boolean oxygenOpen;
    private int oxygenStartMinute;
    private int oxygenEndMinute;
    private int oxygenInterval;

    /**
     * 久坐
     */
    private boolean sedentaryOpen;
    /**
     * Minute-of-day window, clamped to 0..1440 by its getters; sedentaryDurationl is returned raw.
     */
    private int sedentaryStartMinute;
    private int sedentaryEndMinute;
    private int sedentaryDurationl;

    /**
     * 免打扰
     */
    private boolean disturbOpen;

    /**
     * Minute-of-day window, clamped to 0..1440 by its getters.
     */
    private int disturbStartMinute;
    private int disturbEndMinute;

    /**
     * 是否允许手表找手机
     */
    private boolean watchFindPhoneOpen;

    /**
     * 心情压力
     */

    private boolean moodPressureOpen;
    /**
     * Minute-of-day fields returned raw; only the interval getter applies a default.
     */
    private int moodPressureStartMinute;
    private int moodPressureEndMinute;
    private int moodPressureInterval;

    public boolean isMoodPressureOpen() {
        return moodPressureOpen;
    }

    public void setMoodPressureOpen(boolean moodPressureOpen) {
        this.moodPressureOpen = moodPressureOpen;
    }

    public int getMoodPressureStartMinute() {
        return moodPressureStartMinute;
    }

    public void setMoodPressureStartMinute(int moodPressureStartMinute) {
        this.moodPressureStartMinute = moodPressureStartMinute;
    }

    public int getMoodPressureEndMinute() {
        return moodPressureEndMinute;
    }

    public void setMoodPressureEndMinute(int moodPressureEndMinute) {
        this.moodPressureEndMinute = moodPressureEndMinute;
    }

    public int getMoodPressureInterval() {
        // A stored 0 or negative interval reads as 60, matching the normalisation in
        // setInfoFromJson.
        return moodPressureInterval <= 0 ? 60 : moodPressureInterval;
    }

    public void setMoodPressureInterval(int moodPressureInterval) {
        this.moodPressureInterval = moodPressureInterval;
    }


    public boolean isWatchFindPhoneOpen() {
        return watchFindPhoneOpen;
    }

    public void setWatchFindPhoneOpen(boolean watchFindPhoneOpen) {
        this.watchFindPhoneOpen = watchFindPhoneOpen;
    }

    /**
     * Clamps to [0, 1440]: -5 gives 0, 1500 gives 1440 and 600 stays 600. The stored field is not
     * changed.
     */
    public int getDisturbStartMinute() {
        if (disturbStartMinute < 0) {
            return 0;
        }

        if (disturbStartMinute >= 1440) {
            return 1440;
        }

        return disturbStartMinute;
    }

    public void setDisturbStartMinute(int disturbStartMinute) {
        this.disturbStartMinute = disturbStartMinute;
    }

    /**
     * Same clamp as the start getter; a raw value of 0 also returns 0 through the first branch.
     */
    public int getDisturbEndMinute() {
        if (disturbEndMinute <= 0) {
            return 0;
        }

        if (disturbEndMinute >= 1440) {
            return 1440;
        }

        return disturbEndMinute;
    }

    public void setDisturbEndMinute(int disturbEndMinute) {
        this.disturbEndMinute = disturbEndMinute;
    }

    public boolean isDisturbOpen() {
        return disturbOpen;
    }

    public boolean isSedentaryOpen() {
        return sedentaryOpen;
    }

    public void setDisturbOpen(boolean disturbOpen) {
        this.disturbOpen = disturbOpen;
    }

    public void setSedentaryOpen(boolean sedentaryOpen) {
        this.sedentaryOpen = sedentaryOpen;
    }

    /**
     * Clamps to [0, 1440] without writing back.
     */
    public int getSedentaryStartMinute() {
        if (sedentaryStartMinute <= 0) {
            return 0;
        }

        if (sedentaryStartMinute >= 1440) {
            return 1440;
        }

        return sedentaryStartMinute;

    }

    public void setSedentaryStartMinute(int sedentaryStartMinute) {
        this.sedentaryStartMinute = sedentaryStartMinute;
    }

    /**
     * Clamps to [0, 1440] without writing back.
     */
    public int getSedentaryEndMinute() {
        if (sedentaryEndMinute <= 0) {
            return 0;
        }

        if (sedentaryEndMinute >= 1440) {
            return 1440;
        }
        return sedentaryEndMinute;
    }

    public void setSedentaryEndMinute(int sedentaryEndMinute) {
        this.sedentaryEndMinute = sedentaryEndMinute;
    }

    public int getSedentaryDurationl() {
        return sedentaryDurationl;
    }

    public void setSedentaryDurationl(int sedentaryDurationl) {
        this.sedentaryDurationl = sedentaryDurationl;
    }

    public boolean isOxygenOpen() {
        return oxygenOpen;
    }

    public void setOxygenOpen(boolean oxygenOpen) {
        this.oxygenOpen = oxygenOpen;
    }

    /**
     * Negatives give 0 and values of 1440 or more give 1440.
     */
    public int getOxygenStartMinute() {
        if (oxygenStartMinute < 0) {
            return 0;
        }

        if (oxygenStartMinute >= 1440) {
            return 1440;
        }

        return oxygenStartMinute;
    }

    public void setOxygenStartMinute(int oxygenStartMinute) {
        this.oxygenStartMinute = oxygenStartMinute;
    }

    /**
     * Only values above 1440 are capped, so 1440 itself passes through as a valid end of day.
     */
    public int getOxygenEndMinute() {
        if (oxygenEndMinute <= 0) {
            return 0;
        }

        if (oxygenEndMinute > 1440) {
            return 1440;
        }

        return oxygenEndMinute;
    }

    public void setOxygenEndMinute(int oxygenEndMinute) {
        this.oxygenEndMinute = oxygenEndMinute;
    }

    public int getOxygenInterval() {
        return oxygenInterval;
    }

    public void setOxygenInterval(int oxygenInterval) {
        this.oxygenInterval = oxygenInterval;
    }

    /**************************************************
     * 显示首页相关信息
     **************************************************/
    public String getScanName() {
        // With a mac of at least five characters, the label is productName plus the mac's last
        // five characters in brackets: "AA:BB:CC:DD:EE:FF" gives productName + "(EE:FF)".
        // Otherwise it falls back to deviceName, which may be null.
        String scanName = deviceName;
        if(this.mac != null && this.mac.length() >= 5){
            int len = this.mac.length();
            scanName = this.mac.substring(len - 5, len);
            scanName = productName + "(" + scanName + ")";
        }
        return scanName;
    }

    //解析服务端返回的手表信息
    public void setInfoFromJson(boolean isCreate, JSONObject jsonObj) {
        // A null object leaves the bean unchanged. Keys that are missing read as "" for strings,
        // false for booleans and 0 for numbers, unless the call gives its own fallback, so a
        // partial object resets the absent settings rather than keeping them.
        if (jsonObj != null) {
            try {
                // productName and deviceName both take "title", so a server update replaces any
                // name set locally.
                productName = jsonObj.optString("title");
                deviceName = jsonObj.optString("title");
                subTitle = jsonObj.optString("subTitle");
                animationName = jsonObj.optString("animifile");
                // Both IDs are taken from "vendorId" only when the bean is being created; later
                // refreshes keep the existing IDs.
                if (isCreate) {
                    vendorId = jsonObj.optInt("vendorId");
                    modelId = jsonObj.optInt("vendorId");
                }
                bluetoothVer = jsonObj.optInt("bluetoothVer");
                flageid = jsonObj.optInt("flageId");
                icon = jsonObj.optString("icon");
                oxygenOpen = jsonObj.optBoolean("oxygenOpen");
                handBrightScreenSwitchOpen = jsonObj.optBoolean("handBrightScreenSwitchOpen");
                disturbOpen = jsonObj.optBoolean("disturbOpen");
                oxygenEndMinute = jsonObj.optInt("oxygenEndMinute");
                sedentaryDurationl = jsonObj.optInt("sedentaryDurationl");
                oxygenInterval = jsonObj.optInt("oxygenInterval");
                autoRateCheck = jsonObj.optBoolean("autoRateCheck");
                oxygenStartMinute = jsonObj.optInt("oxygenStartMinute");
                disturbStartMinute = jsonObj.optInt("disturbStartMinute");
                sedentaryStartMinute = jsonObj.optInt("sedentaryStartMinute");
                sedentaryOpen = jsonObj.optBoolean("sedentaryOpen");
                disturbEndMinute = jsonObj.optInt("disturbEndMinute");
                sedentaryEndMinute = jsonObj.optInt("sedentaryEndMinute");
                // Missing goals default to 10000 steps and 2000 calories here, which differs from
                // the 8000 and 300 that getStepTask and getCalTask use for stored zeros.
                stepTask = jsonObj.optInt("stepTask", 10000);
                sportDurationTask = jsonObj.optInt("sportDurationTask");
                calTask = jsonObj.optInt("calTask", 2000);
                deviceUnit = jsonObj.optInt("deviceUnit");
                deviceHourType = jsonObj.optInt("deviceHourType");
                watchFindPhoneOpen = jsonObj.optBoolean("watchFindPhoneOpen");
                // A missing distance goal defaults to 10.0.
                distanceTarget = jsonObj.optDouble("distanceTarget", 10.0);
                // The server key is "fahrenheit", but the value goes into celsiusFahrenheitValue.
                celsiusFahrenheitValue = jsonObj.optInt("fahrenheit");
                moodPressureOpen = jsonObj.optBoolean("moodPressureOpen");
                moodPressureStartMinute = jsonObj.optInt("moodPressureStartMinute");
                moodPressureEndMinute = jsonObj.optInt("moodPressureEndMinute");
                moodPressureInterval = jsonObj.optInt("moodPressureInterval");
                // A zero or negative interval is stored as 60, so the database never keeps 0 from
                // this path.
                if (moodPressureInterval <= 0) {
                    moodPressureInterval = 60;
                }
                maxHeart = jsonObj.optInt("maxHeart");
                minHeart = jsonObj.optInt("minHeart");
                alertHeartRateOn = jsonObj.optBoolean("alertHeartRateOn");
                supportRem = jsonObj.optBoolean("supportRem");
                stepTaskSwitch = jsonObj.optBoolean("stepTaskSwitch");
                calTaskSwitch = jsonObj.optBoolean("calTaskSwitch");
                distanceTargetSwitch = jsonObj.optBoolean("distanceTargetSwitch");
                respirationOpen = jsonObj.optBoolean("respirationOpen");
                respirationStartMinute = jsonObj.optInt("respirationStartMinute");
                respirationEndMinute = jsonObj.optInt("respirationEndMinute");
                respirationInterval = jsonObj.optInt("respirationInterval");
                screenShape = jsonObj.optInt("screenShape");
                // Missing keys default to 50 contacts and 166 for the sport heart-rate reminder,
                // the same values the field initialiser and getContactsMaxNum use.
                contactsMaxNum = jsonObj.optInt("contactsMaxNum", 50);
                sportRemindHeartSwitch = jsonObj.optBoolean("sportRemindHeartSwitch");
                sportRemindHeart = jsonObj.optInt("sportRemindHeart", 166);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public boolean isNoUpload() {
        return isNoUpload;
    }

    /**
     * Each call writes the row immediately through LitePal save(), so the flag survives a restart
     * even if nothing else is saved.
     */
    public void setNoUpload(boolean noUpload) {
        isNoUpload = noUpload;
        this.save();
    }

    /**
     * Does nothing unless the mac passes isBleMac. The row is matched with "mac like %mac%", so
     * any stored row whose mac contains this one is updated; otherwise a new row is inserted. With
     * upload true, the flag is set and saved before any network call. It is cleared only when the
     * upload succeeds, so a failed upload or a logged-out user leaves it true.
     */
    public void saveToDB(boolean upload){
        if(!StringUtils.isBleMac(this.getMac())){
            return;
        }

        // updateDate is stamped before the save so the stored row carries this save's time.
        this.updateDate = (new Date()).getTime();

        this.saveOrUpdate("mac like ?", "%" + this.getMac() + "%");

        if(upload){
            this.setNoUpload(true);

            if (UserManager.getInstance().isLogin()) {
                // The callback keeps a reference to this bean and clears the flag on the same
                // instance when the server answers.
                WatchHttpAPI.uploadWatch(this,new WatchHttpAPI.JsonCallback() {
                    @Override
                    public void onFailure(Call call,int requestId, String ex) {
                        LogToFile.e("QCYWatchManager", "uploadWatch--onFailure:" + ex);
                        // The failure toast is posted to the main thread.
                        ThreadPoolUtil.MainThreadHandler.getInstance().post(
                                () -> WatchUitls.toastServerOnFailure("bind", ex));
                    }

                    @Override
                    public void onResponse(Call call,JSONObject response) throws IOException {
                        // setNoUpload(false) saves the row again, so the success is stored as well
                        // as held in memory.
                        QCYWatchBean.this.setNoUpload(false);
                        LogToFile.e("QCYWatchManager", "uploadWatch--onResponse:" + response.toString());
                    }
                });
            }
        }

    }

    /**
     * Returns false, not "disconnected", when the mac fails isBleMac.
     */
    public boolean isBleDisconnected() {
        if(StringUtils.isBleMac(mac)){
            return QCYConnectManager.getInstance(MyApplication.getContext()).isBleDisconnect(mac);
        }
        return false;
    }

    public boolean isBleConnected() {
        if(StringUtils.isBleMac(mac)){
            // A bean marked unbound never reports connected, even while the link is up.
            return QCYConnectManager.getInstance(MyApplication.getContext()).isBleConnected(mac) && !isUnbound;
        }
        return false;
    }

    public boolean isBleConnecting(){
        if(StringUtils.isBleMac(mac)){
            return QCYConnectManager.getInstance(MyApplication.getContext()).isBleConnecting(mac);
        }
        return false;
    }

    //2:已连接 1:连接中 0:未连接
    @Override
    public int getDeviceStatus() {
        // Checks run in order: connected wins over connecting, and anything else is 0. The result
        // is also stored in online, so this getter changes state.
        if(isBleConnected()){
            online = 2;
        }else if(isBleConnecting()) {
            online = 1;
        }else{
            online = 0;
        }
        return online;
    }

    public String getDeviceUDID() {
        return mac;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
        this.vendorId = modelId;
    }

    /**
     * Class and mac decide equality; two beans whose mac is null are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        QCYWatchBean qcyWatchBean = (QCYWatchBean) o;
        return Objects.equals(mac, qcyWatchBean.mac);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mac);
    }

    //设置不想序列化那些字段的注解
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ExcludeItem {
        boolean value() default false;
    }

    /**
     * 将watch对象转成json字符串
     *
     * @return json
     */
    public String toJson() {
        // Gson keeps a field only if its name matches a field declared directly in this class that
        // lacks QCYWatchBean.ExcludeItem. Inherited fields, such as those from LitePalSupport,
        // match no such name and are skipped.
        GsonBuilder gsonBuilder = new GsonBuilder();

        gsonBuilder.setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                // The list of kept names is rebuilt from reflection on every field Gson asks
                // about.
                ArrayList<String> itemList = new ArrayList<String>();
                Field[] fields = QCYWatchBean.class.getDeclaredFields();
                for (int i = 0; i < fields.length; i++) {
                    Field field = fields[i];
                    //获取该字段原始的注解
                    boolean isSerialize = field.isAnnotationPresent(QCYWatchBean.ExcludeItem.class);
                    if (!isSerialize) {
                        itemList.add(fields[i].getName());
                    }
                }

                for (String itemName : itemList) {
                    if (f.getName().equals(itemName)) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                // No whole class is skipped, so nested values such as watchHomeData are written
                // through their own fields.
                return false;
            }
        });

        // The date format applies only to java.util.Date values; createDate and updateDate are
        // longs and are written as plain numbers.
        gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        Gson gson = gsonBuilder.create();
        return gson.toJson(this);
    }

    /**
     * Copies each listed field from watch1 when it differs and returns true if any field changed;
     * null input returns false. Only memory changes here, and nothing is saved. The mac, account,
     * IDs, mood-pressure settings, find-phone flag, goal switches and contacts limit are not
     * compared.
     */
    public boolean copyInfo(QCYWatchBean watch1) {

        if (watch1 == null) {
            return false;
        }
        boolean isModified = false;

        // Objects.equals treats two nulls as equal and copies a null over a non-null value.
        if (!Objects.equals(firmwareVersion, watch1.firmwareVersion)) {
            firmwareVersion = watch1.firmwareVersion;
            isModified = true;
        }

        if (bluetoothVer != watch1.bluetoothVer) {
            bluetoothVer = watch1.bluetoothVer;
            isModified = true;
        }

        if (!Objects.equals(deviceName, watch1.deviceName)) {
            deviceName = watch1.deviceName;
            isModified = true;
        }

        if (!Objects.equals(productName, watch1.productName)) {
            productName = watch1.productName;
            isModified = true;
        }

        if (!Objects.equals(subTitle, watch1.subTitle)) {
            subTitle = watch1.subTitle;
            isModified = true;
        }

        if (offScreenTime != watch1.offScreenTime) {
            offScreenTime = watch1.offScreenTime;
            isModified = true;
        }

        if (stepTask != watch1.stepTask) {
            stepTask = watch1.stepTask;
            isModified = true;
        }

        if (calTask != watch1.calTask) {
            calTask = watch1.calTask;
            isModified = true;
        }

        if (sportDurationTask != watch1.sportDurationTask) {
            sportDurationTask = watch1.sportDurationTask;
            isModified = true;
        }

        // Doubles are compared exactly, so any difference, however small, counts as a change.
        if (distanceTarget != watch1.distanceTarget) {
            distanceTarget = watch1.distanceTarget;
            isModified = true;
        }

        if (handBrightScreenSwitchOpen != watch1.handBrightScreenSwitchOpen) {
            handBrightScreenSwitchOpen = watch1.handBrightScreenSwitchOpen;
            isModified = true;
        }

        if (bandLostOpen != watch1.bandLostOpen) {
            bandLostOpen = watch1.bandLostOpen;
            isModified = true;
        }

        if (!Objects.equals(animationName, watch1.animationName)) {
            animationName = watch1.animationName;
            isModified = true;
        }

        if (!Objects.equals(icon, watch1.icon)) {
            icon = watch1.icon;
            isModified = true;
        }


        // The oxygen, sedentary and disturb windows are compared on raw fields, not on the clamped
        // getters, so an out-of-range value is copied as it stands.
        if (oxygenOpen != watch1.oxygenOpen) {

            oxygenOpen = watch1.oxygenOpen;
            isModified = true;
        }

        if (oxygenStartMinute != watch1.oxygenStartMinute) {

            oxygenStartMinute = watch1.oxygenStartMinute;
            isModified = true;
        }

        if (oxygenEndMinute != watch1.oxygenEndMinute) {

            oxygenEndMinute = watch1.oxygenEndMinute;
            isModified = true;
        }

        if (oxygenInterval != watch1.oxygenInterval) {

            oxygenInterval = watch1.oxygenInterval;
            isModified = true;
        }


        if (sedentaryOpen != watch1.sedentaryOpen) {

            sedentaryOpen = watch1.sedentaryOpen;
            isModified = true;
        }

        if (sedentaryStartMinute != watch1.sedentaryStartMinute) {

            sedentaryStartMinute = watch1.sedentaryStartMinute;
            isModified = true;
        }

        if (sedentaryEndMinute != watch1.sedentaryEndMinute) {

            sedentaryEndMinute = watch1.sedentaryEndMinute;
            isModified = true;
        }

        if (sedentaryDurationl != watch1.sedentaryDurationl) {

            sedentaryDurationl = watch1.sedentaryDurationl;
            isModified = true;
        }


        if (disturbOpen != watch1.disturbOpen) {

            disturbOpen = watch1.disturbOpen;
            isModified = true;
        }

        if (disturbStartMinute != watch1.disturbStartMinute) {

            disturbStartMinute = watch1.disturbStartMinute;
            isModified = true;
        }

        if (disturbEndMinute != watch1.disturbEndMinute) {

            disturbEndMinute = watch1.disturbEndMinute;
            isModified = true;
        }


        if (deviceLanguage != watch1.deviceLanguage) {

            deviceLanguage = watch1.deviceLanguage;
            isModified = true;
        }

        if (deviceUnit != watch1.deviceUnit) {

            deviceUnit = watch1.deviceUnit;
            isModified = true;
        }

        if (deviceHourType != (watch1.deviceHourType)) {

            deviceHourType = watch1.deviceHourType;
            isModified = true;
        }

        if (celsiusFahrenheitValue != watch1.celsiusFahrenheitValue) {

            celsiusFahrenheitValue = watch1.celsiusFahrenheitValue;
            isModified = true;
        }

        if (autoRateCheck != watch1.autoRateCheck) {
            autoRateCheck = watch1.autoRateCheck;
            isModified = true;
        }


        if (minHeart != watch1.minHeart) {
            minHeart = watch1.minHeart;
            isModified = true;
        }


        if (maxHeart != watch1.maxHeart) {
            maxHeart = watch1.maxHeart;
            isModified = true;
        }


        if (alertHeartRateOn != watch1.alertHeartRateOn) {
            alertHeartRateOn = watch1.alertHeartRateOn;
            isModified = true;
        }

        if (respirationOpen != watch1.respirationOpen) {
            respirationOpen = watch1.respirationOpen;
            isModified = true;
        }


        if (respirationStartMinute != watch1.respirationStartMinute) {

            respirationStartMinute = watch1.respirationStartMinute;
            isModified = true;
        }

        if (respirationEndMinute != watch1.respirationEndMinute) {

            respirationEndMinute = watch1.respirationEndMinute;
            isModified = true;
        }

        if (respirationInterval != watch1.respirationInterval) {

            respirationInterval = watch1.respirationInterval;
            isModified = true;
        }

        if (sportRemindHeartSwitch != watch1.sportRemindHeartSwitch) {
            sportRemindHeartSwitch = watch1.sportRemindHeartSwitch;
            isModified = true;
        }

        if (sportRemindHeart != watch1.sportRemindHeart) {
            sportRemindHeart = watch1.sportRemindHeart;
            isModified = true;
        }

        return isModified;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getFirmwareVersion() {
        // A null or empty stored version falls back to the local version from SPUtil, cut after
        // its last "V". "X_V1.2.3" gives "1.2.3". A "V" at index 0 or at the end is kept, so
        // "V1.2" stays "V1.2". The fallback is not stored.
        if(firmwareVersion == null || firmwareVersion.isEmpty()){
            String version = SPUtil.getInstance(MyApplication.getContext()).getImgLocalVersion();
            int lastIndexBig = version.lastIndexOf("V");
            if (lastIndexBig > 0 && lastIndexBig < version.length() - 1) {
                version = version.substring(lastIndexBig + 1);
            }
            return version;
        }
        return firmwareVersion;
    }

    public String getShowFirmwareVersionString() {
        // The bits of modelId under 0xF000 pick the display rule: 0x9012 & 0xF000 is 0x9000. That
        // family shows the first AP…B…R… run, so "X-AP1.0B2R3-Y" shows "AP1.0B2R3". The 0xA000
        // family uses AP…R…. If no run matches, the full version is shown.
        if((this.modelId & 0xF000) == 0x9000) {
            MatchResult r = new Regex("AP[\\d.]*B[\\d.]*R[\\d.]*").find(getFirmwareVersion(), 0);
            if (r != null) {
                return r.getValue();
            } else {
                return getFirmwareVersion();
            }
        }if((this.modelId & 0xF000) == 0xA000) {
            MatchResult r = new Regex("AP[\\d.]*R[\\d.]*").find(getFirmwareVersion(), 0);
            if (r != null) {
                return r.getValue();
            } else {
                return getFirmwareVersion();
            }
        } else {
            return "V" + getFirmwareVersion();
        }
    }

    public void setFirmwareVersion(String firmwareVersion) {
        // The comparison has to happen before the assignment; after it, the old value is gone and
        // a change could not be detected.
        boolean isChanged = !Objects.equals(this.firmwareVersion, firmwareVersion);
        this.firmwareVersion = firmwareVersion;

        //修改了服务端更新
        if(isChanged) {
            String[] itemNames = {"firmwareVersion"};// 更新服务端的手表信息
            // Sends only the firmwareVersion item to the server. Both callbacks are empty, so the
            // result is neither logged nor retried.
            WatchHttpAPI.updateWatchInfo(this, itemNames, new WatchHttpAPI.JsonCallback() {
                @Override
                public void onFailure(Call call, int requestId, String ex) {

                }

                @Override
                public void onResponse(Call call, JSONObject response) throws IOException {

                }
            });
        }
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getVarsionInfo() {
        // A null value is replaced with "0.0.0" and stored, so this getter never returns null.
        if(varsionInfo == null){
            varsionInfo = "0.0.0";
        }
        return varsionInfo;
    }

    public void setVarsionInfo(String varsionInfo) {
        this.varsionInfo = varsionInfo;
    }

    public int getBluetoothVer() {
        return bluetoothVer;
    }

    public void setBluetoothVer(int bluetoothVer) {
        this.bluetoothVer = bluetoothVer;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getVendorId() {
        if (vendorId != 0) {
            return vendorId;
        }
        return 0;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
        this.modelId = vendorId;
    }

    public int getFlageid() {
        return flageid;
    }

    public void setFlageid(int flageid) {
        this.flageid = flageid;
    }

    public String getDeviceName() {
        return deviceName == null ? "" : deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getOffScreenTime() {
        // A zero or negative screen-off time reads as 5, without writing back.
        return offScreenTime <= 0 ? 5 : offScreenTime;
    }

    public void setOffScreenTime(int offScreenTime) {
        this.offScreenTime = offScreenTime;
    }

    public int getStepTask() {
        // Unlike most defaults here, 8000 is written back into the field, so it is saved with the
        // row on the next save.
        if (stepTask <= 0) {
            stepTask = 8000;
        }
        return stepTask;
    }

    public void setStepTask(int stepTask) {
        this.stepTask = stepTask;
    }

    public double getDistanceTarget() {
        // A zero or negative target is replaced with 1 and stored in the field.
        if (distanceTarget <= 0) {
            distanceTarget = 1;
        }
        return distanceTarget;
    }

    public void setDistanceTarget(double distanceTarget) {
        this.distanceTarget = distanceTarget;
    }

    public boolean isHandBrightScreenSwitchOpen() {
        return handBrightScreenSwitchOpen;
    }

    public void setHandBrightScreenSwitchOpen(boolean handBrightScreenSwitchOpen) {
        this.handBrightScreenSwitchOpen = handBrightScreenSwitchOpen;
    }

    public boolean isBandLostOpen() {
        return bandLostOpen;
    }

    public void setBandLostOpen(boolean bandLostOpen) {
        this.bandLostOpen = bandLostOpen;
    }

    public JSONArray getSendSedentaryRemind() {
        return sendSedentaryRemind;
    }

    public void setSendSedentaryRemind(JSONArray sendSedentaryRemind) {
        this.sendSedentaryRemind = sendSedentaryRemind;
    }

    public boolean isIncallCommand() {
        return incallCommand;
    }

    public void setIncallCommand(boolean incallCommand) {
        this.incallCommand = incallCommand;
    }

    public JSONArray getOxygenTest() {
        return oxygenTest;
    }

    public void setOxygenTest(JSONArray oxygenTest) {
        this.oxygenTest = oxygenTest;
    }

    public String getAnimationName() {
        return animationName;
    }

    public void setAnimationName(String animationName) {
        this.animationName = animationName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getName() {
        // A null deviceName falls back to a fixed default label here, while getDeviceName returns
        // "" instead.
        return deviceName == null ? "QCY watch" : deviceName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getCelsiusFahrenheitValue() {
        return celsiusFahrenheitValue;
    }

    public void setCelsiusFahrenheitValue(int celsiusFahrenheitValue) {
        this.celsiusFahrenheitValue = celsiusFahrenheitValue;
    }

    public boolean isAutoRateCheck() {
        return autoRateCheck;
    }

    public void setAutoRateCheck(boolean autoRateCheck) {
        this.autoRateCheck = autoRateCheck;
    }

    /**
     * Saves locally without uploading, so isNoUpload is left as it was.
     */
    public void updateBean(){
        // 提交数据库保存或更新
        saveToDB(false);
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public double getDistances() {
        return distances;
    }

    public void setDistances(double distances) {
        this.distances = distances;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public String getStepsCalendar() {
        return stepsCalendar;
    }

    public void setStepsCalendar(String stepsCalendar) {
        this.stepsCalendar = stepsCalendar;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getRateCalendar() {
        return rateCalendar;
    }

    public void setRateCalendar(String rateCalendar) {
        this.rateCalendar = rateCalendar;
    }

    public int getSleepTotalTime() {
        return sleepTotalTime;
    }

    public String getSleepCalendar() {
        return sleepCalendar;
    }

    public int getOxygenValue() {
        return oxygenValue;
    }

    public String getOxygenCalendar() {
        return oxygenCalendar;
    }

    public String getBloodPressureCalendar() {
        return bloodPressureCalendar;
    }

    public int getHightBloodPressure() {
        return hightBloodPressure;
    }

    public int getLowBloodPressure() {
        return lowBloodPressure;
    }

    public String getBloodPressure() {
        return bloodPressure;
    }

    /**
     * Log tag used by setBreatheData.
     */
    public static final String TAG1 = "setStepData";

    /**
     * Each set*Data method does nothing on null input and otherwise replaces the stored reading
     * with the bean's values.
     */
    public void setRateDayData(RateDayDataBean rateDayDataBean) {
        if(rateDayDataBean != null) {
            rate = rateDayDataBean.getRate();
            rateCalendar = rateDayDataBean.getCalendar();
            rateTime = rateDayDataBean.getTime();
        }
    }

    public void setStepData(StepDataBean stepDataBean) {
        if(stepDataBean != null) {
            steps = stepDataBean.getSteps();
            calories = stepDataBean.getCalories();
            stepsCalendar = stepDataBean.getCalendar();
            // The distance goes through its decimal string, so the double holds the printed
            // digits: a value printed as 1.1 becomes the double 1.1.
            distances = new BigDecimal("" + stepDataBean.getDistance()).doubleValue();
        }
    }

    public void setSleepData(SleepDataBean sleepDataBean) {
        if(sleepDataBean != null) {
            sleepTotalTime = sleepDataBean.getSleepTotalTime();
            sleepCalendar = sleepDataBean.getCalendar();
        }
    }

    public void setOxygenData(OxygenDataBean oxygenDataBean) {
        if(oxygenDataBean != null) {
            oxygenValue = oxygenDataBean.getOxygenValue();
            oxygenCalendar = oxygenDataBean.getCalendar();
            oxygenTime = oxygenDataBean.getTime();
        }
    }

    public void setBreatheData(BreatheBean breatheBean) {
        if(breatheBean != null) {
            // Logs the whole incoming bean as JSON on each call.
            Log.e(TAG1, "setBreatheData--breatheBean:" + new Gson().toJson(breatheBean));
            breatheValue = breatheBean.getBreatheValue();
            breatheCalendar = breatheBean.getCalendar();
            breatheTime = breatheBean.getTime();
        }
    }

    public void setBloodPressureData(BloodPressureDataBean bloodPressureDataBean) {
        if(bloodPressureDataBean != null) {
            hightBloodPressure = bloodPressureDataBean.getHightBloodPressure();
            lowBloodPressure = bloodPressureDataBean.getLowBloodPressure();
            bloodPressureCalendar = bloodPressureDataBean.getCalendar();
            bloodPressureTime = bloodPressureDataBean.getBloodPressureTime();
            // Builds the display string from the two pressures, for example 120 and 80 give
            // "120/80"; deleteData resets it to "--".
            bloodPressure = "" + hightBloodPressure + "/" + lowBloodPressure;
        }
    }

    public int getRateTime() {
        return rateTime;
    }

    public void setRateTime(int rateTime) {
        this.rateTime = rateTime;
    }

    public int getOxygenTime() {
        return oxygenTime;
    }

    public int getBloodPressureTime() {
        return bloodPressureTime;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public double getSportsDistance() {
        return sportsDistance;
    }

    public void setSportsDistance(double sportsDistance) {
        this.sportsDistance = sportsDistance;
    }

    public String logBaseInfo() {
        return "QCYWatchBean{" +
                "mac='" + mac + '\'' +
                ", modelId=" + modelId +
                ", vendorId=" + vendorId +
                ", flageid=" + flageid +
                ", deviceName='" + deviceName + '\'' +
                ", icon='" + icon + '\'' +
                ", battery=" + battery +
                '}';
    }

    public int getMinHeart() {
        return minHeart;
    }

    public void setMinHeart(int minHeart) {
        this.minHeart = minHeart;
    }

    public int getMaxHeart() {
        return maxHeart;
    }

    public void setMaxHeart(int maxHeart) {
        this.maxHeart = maxHeart;
    }

    public boolean isAlertHeartRateOn() {
        return alertHeartRateOn;
    }

    public void setAlertHeartRateOn(boolean alertHeartRateOn) {
        this.alertHeartRateOn = alertHeartRateOn;
    }

    public int getVibrate() {
        return vibrate;
    }

    public void setVibrate(int vibrate) {
        this.vibrate = vibrate;
    }

    /**
     * Each goal that is present overwrites its target and switch, and a switch is on only when sw
     * == 1. Goals that are null leave their fields unchanged. The calorie goal is divided by 1000
     * in integer math: 350000 gives 350, and 999 gives 0, which getCalTask then reports as 300.
     */
    public void setDailyGoal(EABleDailyGoal eaBleDailyGoal) {
        if(eaBleDailyGoal != null) {
            if (eaBleDailyGoal.getS_step() != null) {
                stepTask = eaBleDailyGoal.getS_step().getGoal();
                stepTaskSwitch = eaBleDailyGoal.getS_step().getSw() == 1;
            }
            if (eaBleDailyGoal.getS_calorie() != null) {
                calTask = eaBleDailyGoal.getS_calorie().getGoal() / 1000;
                calTaskSwitch = eaBleDailyGoal.getS_calorie().getSw() == 1;
            }
            if (eaBleDailyGoal.getS_distance() != null) {
                // The float division keeps fractions: 5500 gives 5.5, which is then widened into
                // the double field.
                distanceTarget = ((float) eaBleDailyGoal.getS_distance().getGoal()) / 1000;
                distanceTargetSwitch = eaBleDailyGoal.getS_distance().getSw() == 1;
            }
        }
    }

    public boolean getStepTaskSwitch() {
        return stepTaskSwitch;
    }

    public void setStepTaskSwitch(boolean stepTaskSwitch) {
        this.stepTaskSwitch = stepTaskSwitch;
    }

    public boolean getCalTaskSwitch() {
        return calTaskSwitch;
    }

    public void setCalTaskSwitch(boolean calTaskSwitch) {
        this.calTaskSwitch = calTaskSwitch;
    }

    public boolean getDistanceTargetSwitch() {
        return distanceTargetSwitch;
    }

    public void setDistanceTargetSwitch(boolean distanceTargetSwitch) {
        this.distanceTargetSwitch = distanceTargetSwitch;
    }

    public int getSportsDurationToday() {
        return sportsDurationToday;
    }

    public void setSportsDurationToday(int sportsDurationToday) {
        this.sportsDurationToday = sportsDurationToday;
    }

    public int getSportsSteps() {
        return sportsSteps;
    }

    public void setSportsSteps(int sportsSteps) {
        this.sportsSteps = sportsSteps;
    }

    public float getSportsCalories() {
        return sportsCalories;
    }

    public void setSportsCalories(float sportsCalories) {
        this.sportsCalories = sportsCalories;
    }

    //公英制 1:公制 2:英制
    public int getDeviceUnit() {
        // A stored 0 reads as 1, the metric setting in the comment above.
        if(deviceUnit == 0) {
            return 1;
        }
        return this.deviceUnit;
    }

    public void setDeviceUnit(int deviceUnit) {
        this.deviceUnit = deviceUnit;
    }

    public int getDeviceHourType() {
        // A stored 0 reads as 1 without writing back.
        if(deviceHourType == 0) {
            return 1;
        }
        return this.deviceHourType;
    }

    public void setDeviceHourType(int deviceHourType) {
        this.deviceHourType = deviceHourType;
    }

    public int getCalTask() {
        // Zero or negative reads as 300 and the field is left as it was, unlike getStepTask.
        if (calTask <= 0) {
            return 300;
        }
        return calTask;
    }

    public void setCalTask(int calTask) {
        this.calTask = calTask;
    }

    public int getSportDurationTask() {
        // Zero or negative reads as 30 and is not stored.
        if (sportDurationTask <= 0) {
            return 30;
        }
        return sportDurationTask;
    }

    public void setSportDurationTask(int sportDurationTask) {
        this.sportDurationTask = sportDurationTask;
    }

    public int getDeviceLanguage() {
        return deviceLanguage;
    }

    public void setDeviceLanguage(int deviceLanguage) {
        this.deviceLanguage = deviceLanguage;
    }

    public boolean isSupportRem() {
        return supportRem;
    }

    public void setSupportRem(boolean supportRem) {
        this.supportRem = supportRem;
    }

    public int getMenstrualPeriodLg() {
        return menstrualPeriodLg;
    }

    public void setMenstrualPeriodLg(int menstrualPeriodLg) {
        this.menstrualPeriodLg = menstrualPeriodLg;
    }

    public int getPhysiologicalLg() {
        return physiologicalLg;
    }

    public void setPhysiologicalLg(int physiologicalLg) {
        this.physiologicalLg = physiologicalLg;
    }

    public String getBeforeMenstrualTime() {
        return beforeMenstrualTime;
    }

    public void setBeforeMenstrualTime(String beforeMenstrualTime) {
        this.beforeMenstrualTime = beforeMenstrualTime;
    }

    public boolean isMenstrualRemine() {
        return menstrualRemine;
    }

    public void setMenstrualRemine(boolean menstrualRemine) {
        this.menstrualRemine = menstrualRemine;
    }

    public String logMenstrualCycle() {
        return "menstrualPeriodLg:" + menstrualPeriodLg + "--physiologicalLg:" + physiologicalLg
                + "--beforeMenstrualTime:" + beforeMenstrualTime + "--menstrualRemine:" + menstrualRemine;
    }

    /**
     * setInfoFromJson and copyInfo never touch this flag; only its setter does.
     */
    public boolean isDisturbFirmwareOpen() {
        return disturbFirmwareOpen;
    }

    public void setDisturbFirmwareOpen(boolean disturbFirmwareOpen) {
        this.disturbFirmwareOpen = disturbFirmwareOpen;
    }

    private boolean disturbFirmwareOpen;

    /**
     * Clears the shown readings and cycle data in memory only; the row is not saved here. Sleep,
     * breathing, sportsDurationToday and the calendar and time fields keep their values.
     */
    public void deleteData() {
        rate = 0;
        // "--" is a placeholder for the display string, not a parsable pressure.
        bloodPressure = "--";
        oxygenValue = 0;
        steps = 0;
        calories = 0;
        distances = 0;
        sportsSteps = 0;
        sportsCalories = 0;
        sportsDistance = 0;

        menstrualPeriodLg = 0;
        physiologicalLg = 0;
        beforeMenstrualTime = null;
    }

    public boolean isUnbound() {
        return isUnbound;
    }

    public void setUnbound(boolean unbound) {
        isUnbound = unbound;
    }

    public int getBreatheValue() {
        return breatheValue;
    }

    public void setBreatheValue(int breatheValue) {
        this.breatheValue = breatheValue;
    }

    public String getBreatheCalendar() {
        return breatheCalendar;
    }

    public void setBreatheCalendar(String breatheCalendar) {
        this.breatheCalendar = breatheCalendar;
    }

    public int getBreatheTime() {
        return breatheTime;
    }

    public void setBreatheTime(int breatheTime) {
        this.breatheTime = breatheTime;
    }

    public boolean isRespirationOpen() {
        return respirationOpen;
    }

    public void setRespirationOpen(boolean respirationOpen) {
        this.respirationOpen = respirationOpen;
    }

    public int getRespirationStartMinute() {
        return respirationStartMinute;
    }

    public void setRespirationStartMinute(int respirationStartMinute) {
        this.respirationStartMinute = respirationStartMinute;
    }

    public int getRespirationEndMinute() {
        return respirationEndMinute;
    }

    public void setRespirationEndMinute(int respirationEndMinute) {
        this.respirationEndMinute = respirationEndMinute;
    }

    public int getRespirationInterval() {
        return respirationInterval;
    }

    public void setRespirationInterval(int respirationInterval) {
        this.respirationInterval = respirationInterval;
    }

    public int getContactsMaxNum() {
        // Zero or negative reads as 50, the same default setInfoFromJson uses.
        return contactsMaxNum > 0 ? contactsMaxNum : 50;
    }

    public void setContactsMaxNum(int contactsMaxNum) {
        this.contactsMaxNum = contactsMaxNum;
    }

    public boolean sportRemindHeartSwitch;
    /**
     * The initialiser gives 166 to beans built with the constructor; setInfoFromJson uses the same
     * value when the key is missing.
     */
    public int sportRemindHeart = 166;
    //呼吸功能
    public boolean respirationOpen;
    public int respirationStartMinute;
    public int respirationEndMinute;
    public int respirationInterval;
    /**
     * Only the getter and setter use this field; the copy, JSON-parse and clear paths leave it as
     * it is.
     */
    private WatchHomeData watchHomeData;

    @Override
    public int getType() {
        // Fixed type code 1 reported through the BLEDevice interface.
        return 1;
    }


    /**
     * Read through getContactsMaxNum, which substitutes 50 for zero or negative values.
     */
    private int contactsMaxNum;

    public WatchHomeData getWatchHomeData() {
        return watchHomeData;
    }

    public void setWatchHomeData(WatchHomeData watchHomeData) {
        this.watchHomeData = watchHomeData;
    }
}
