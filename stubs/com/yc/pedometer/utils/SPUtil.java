// Stands in for the UTE pedometer SDK's settings (com.yc.pedometer.utils.SPUtil): what the SDK remembers of the
// watch (link state, battery, version, screen type), kept in SharedPreferences.
package com.yc.pedometer.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    private static SPUtil instance;
    private final SharedPreferences sp;

    private SPUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("ute_pedometer_sdk", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SPUtil(context);
        }
        return instance;
    }

    public boolean getBleConnectStatus() {
        return sp.getBoolean("ble_connect_status", false);
    }

    public void setBleConnectStatus(boolean connected) {
        sp.edit().putBoolean("ble_connect_status", connected).apply();
    }

    public int getBleBatteryValue() {
        return sp.getInt("ble_battery", 0);
    }

    public void setBleBatteryValue(int value) {
        sp.edit().putInt("ble_battery", value).apply();
    }

    public String getImgLocalVersion() {
        return sp.getString("img_local_version", "");
    }

    public void setImgLocalVersion(String version) {
        sp.edit().putString("img_local_version", version).apply();
    }

    public int getDialScreenType() {
        return sp.getInt("dial_screen_type", 0);
    }

    public void setDialScreenType(int type) {
        sp.edit().putInt("dial_screen_type", type).apply();
    }

    public String getResolutionWidthHeight() {
        return sp.getString("resolution", "240*240");
    }

    public void setResolutionWidthHeight(String resolution) {
        sp.edit().putString("resolution", resolution).apply();
    }

    public int getMaxCommunicationLength() {
        return sp.getInt("max_communication_length", 20);
    }

    public void setSmsReceivedNumber(String number) {
        sp.edit().putString("sms_received_number", number).apply();
    }

    public String getSmsReceivedNumber() {
        return sp.getString("sms_received_number", "");
    }
}
