/*
 * Lazily created singleton that reads and writes typed values in one private SharedPreferences
 * file, named by SP_NAME, and gathers the key names the app uses. initManager has to supply a
 * Context first: before that, every getter returns a fallback and every setter, along with
 * removeKey, does nothing without any error. Writes use apply(), so a value can be read back at
 * once while it is saved to disk in the background. The fallback differs by type. Booleans return
 * the caller's default, but int, float and long return 0 and strings return "", even when a
 * default is passed.
 */
package com.renmeza.utils;

import android.content.Context;
import android.util.Log;

public class SPManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance, so
     * no thread sees a half-built one.
     */
    private volatile static SPManager instance = null;
    private Context mContext;

    public static SPManager getInstance() {
        // The first check skips the lock once the instance exists. The second check inside the
        // lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (SPManager.class) {
                if (instance == null) {
                    instance = new SPManager();
                }
            }
        }
        return instance;
    }

    public static void initManager(Context context){
         // Stores the Context as given, and the static singleton keeps it for the life of the
         // process. Calling again replaces it.
         getInstance().mContext = context;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private SPManager() {
    }

    public static final String SPKEY_USERINFO = "UserInfo";
    public static final String SPKEY_DONOT_SHOW_ME_AGAIN = "donot_show_me_again";
    public static final String SPKEY_USERINFO_GUEST = "UserInfo_Guest";
    public static final String SPKEY_LOGINTOKEN = "TOKEN";
    public static final String SPKEY_LOGINT_EMAIL = "loginEmail";
    public static final String SPKEY_LOGINT_PHONE = "loginPhone";
    public static final String SPKEY_RUN = "run";

    public static final String SPKEY_VERSIONCODE = "app_versionCode";
    public static final String SPKEY_EQUALIZER = "equalizerSetting";
    public static final String SPKEY_BUTTON = "buttonSetting";
    public static final String SPKEY_INFO_SHOWINDEX = "info_showindex";
    public static final String SPKEY_BLEDEVICEINFO_S3 = "BleDeviceInfo";

    public static final String SPKEY_LAST_Base_GAIN = "lastBaseGain";
    public static final String SPKEY_LAST_SAVEEQ_INDEX = "lastSaveEQIndex";
    public static final String SPKEY_ELPOUPDATE_TIME = "elpoUpdateTime";
    public static final String SPKEY_LASTUSEDEVICE = "lastUseDevice";

    public static final String SPKEY_SHOW_TIP = "showCommonTip_";

    public static final String SPKEY_NOTIFY_ZXXX = "notification_zx";
    public static final String SPKEY_NOTIFY_xptj = "notification_xp";
    public static final String SPKEY_NOTIFY_cpgx = "notification_gx";

    public static final String SPKEY_TIPSHOW = "tipShow";
    public static final String SPKEY_ISFIRST_LOADLIST = "firstLoadList";
    public static final String SPKEY_LOCALATION_MAC = "location_mac_";


    public static final String SPKEY_LAST_NEW = "lasNew";
    public static final String SPKEY_HASNEW = "hasNew";
    public static final String SPKEY_FLAGE = "flage";


    public static final String SPKEY_SERVER_SHOE_COUNT = "serverShowCount";
    public static final String SPKEY_SHOWFIRMWAREDIALOG = "showFirmwareDialog_";

    public static final String SPKEY_PERMISSION = "hasPermission";
    public static final String SPKEY_USERID = "userID";
    public static final String SPKey_CURCITY = "current_city";
    public static final String SPKEY_HELPTOOLHIDE = "closeHelpTool";

    public static final String SPKEY_NOTIFY_COUNT = "notification_count";

    public static final String SPKEY_SINGLE_THEME = "singleTheme";
    public static final String SPKEY_GLOBAL_THEME = "globalTheme";

    public static final String SPKEY_FINDPHONE_SWITCH = "findPhoneSwitch";

    public static final String SPKEY_PERMISSION_REFUSE = "refusePermission";

    public static final String MUSIC_CONTROL_SHOW = "musicControlShow";
    /**
     * Name of the one preferences file that every accessor below opens in MODE_PRIVATE.
     */
    public static final String SP_NAME = "earphone_sp";

    public static final String SPKEY_COLOR_CHANGE_TIP = "colorSelectTip";

    public static final String SPKEY_MAP_TYPE = "mapType";
    public static final String SPKEY_MESSAGENOTIFY_SWITCH = "notifyMessageSwitch";
    public static final String SPKEY_FIRSTEQSETTING = "firstEQSetting";
    public static final String SPKEY_CLEAR_INFO = "clear_info_";

    public static final String SPKEY_CURSELECTEQ = "curselectEQ";
    public static final String SPKEY_HASREADMSG = "hasReaded_";
    public static final String SPKEY_BGLOCATION_ONDENIED_USER = "bgLocation_onDenied_user";
    public static final String SPKey_S4_SERVER_DATASYNC = "S4_ServerSync";
    public static final String LANGUAGE = "UserSettingLanuage";

    public static final String SPKEY_CALL_TIMEOUT = "call_timeout";
    public static final String SPKEY_CALL_TIMEOUT_ENABLE = "call_timeout_enable";

    public static final String SPKEY_CHARGE_ID = "charge_id";
    public static final String SP_BACKGROUND_GUID_SETTED = "background_guid_setted";
    public static final String SPKEY_BACKGROUND_LOCALATION = "background_location";
    public static final String SPKEY_PRODUCT_V3_UPDATE = "product_v3_update";

    public static final String SPKEY_BLEDEVICE_LANGUAGES_S3 = "BleDeviceLanguages";
    public static final String SPKEY_LAST_SERVER_SHOW_TIME = "lastServerShowTime";

    public static final String SPKEY_SECOND_BGSETTING = "second_bgsetting";
    public static final String SPKEY_SECONDRUN = "secondRun";
    public static final String SPKEY_SHOEWIND_TIME = "showWindowTime";
    public static final String SPKEY_SAVE_SHOW = "isShowWindow";
    public static final String SPKEY_SAVE_PATH = "save_path";
    public static final String SPKEY_FILENAME= "fileName";
    public static final String SPKEY_LASTTIME= "lastTime";
    public static final String SPKEY_REFRESH_TIME= "RefreshTime";

    public static final String SPKEY_WATCHSETTING_SECOND = "watch_second_setting";
    public static final String SP_REFRESH_TIME = "refresh_time";
    public static final String SPKEY_VOICE_BROADCAST= "voice_broadcast";

    public static final String SP_TODAY_GOAL_STEPS = "today_goal_steps";
    public static final String SP_TODAY_GOAL_DISTANCE = "today_goal_distance";
    public static final String SP_TODAY_GOAL_CALORIES = "today_goal_calories";

    public boolean getBooleanValueFromSP(String key, boolean defValue) {
        // The only getter whose fallback before initialisation is the caller's default.
        if (mContext==null){
            return defValue;
        }
        return mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public void setBooleanValueToSP(String key, boolean value) {
        if (mContext==null){
            return;
        }
        // apply() updates memory at once and returns before the disk write finishes.
        mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public void removeKey(String key) {
        if (mContext==null){
            return;
        }
        // Removing a key that was never stored has no effect.
        mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    public int getIntValueFromSP(String key, int defValue) {
        Log.e("TESTLOG", "获取SP保存的Int："+key);
        if (mContext==null){
            // Before initManager this returns 0 and ignores defValue. getIntValueFromSP("k", 5)
            // gives 0 then, and gives 5 after initialisation if "k" is unset.
            return 0;
        }
        return mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public int getIntValueFromSP(String key) {
        Log.e("TESTLOG", "获取SP保存的Int："+key);
        if (mContext==null){
            return 0;
        }
        // A stored 0 and a missing key both read as 0.
        return mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public float getFloatValueFromSP(String key, float defValue) {
        Log.e("TESTLOG", "获取SP保存的Int："+key);
        if (mContext==null){
            // Same fallback rule as the int getter: 0 before initialisation, defValue once
            // initialised and the key is unset.
            return 0;
        }
        return mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getFloat(key, defValue);
    }

    public void setIntValueToSP(String key, int value) {
        Log.d("TESTLOG", "写SP数据Int："+key);
        if (mContext==null){
            return;
        }
        // If the key already holds another type, the later typed read for this key throws
        // ClassCastException, so each key should keep a single type.
        mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
    public void setFloatValueToSP(String key, float value) {
        Log.d("TESTLOG", "写SP数据Int："+key);
        if (mContext==null){
            return;
        }
        mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putFloat(key, value).apply();
    }

    public long getLongValueFromSP(String key) {
        Log.e("TESTLOG", "获取SP保存的Long："+key);
        if (mContext==null){
            return 0;
        }
        // A missing key reads as 0L, the same as a stored 0, for example an unset timestamp.
        return mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getLong(key, 0L);
    }

    public void setLongValueToSP(String key, long value) {
        Log.d("TESTLOG", "写SP数据Long："+key);
        if (mContext==null){
            return;
        }
        mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    public String getStringValueFromSP(String key) {
        Log.e("TESTLOG", "获取SP保存的字符串："+key);
        if (mContext==null){
            return "";
        }
        // A missing key reads as "", so an empty stored value and an absent one look the same.
        return mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public void setStringValueToSP(String key, String value) {
        Log.d("TESTLOG", "写SP数据String："+key);
        if (mContext==null){
            return;
        }
        // Per the SharedPreferences contract, passing null as the value removes the key, like
        // removeKey.
        mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
