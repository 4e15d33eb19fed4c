/*
 * Answers connectivity questions from ConnectivityManager and reads the Wi-Fi MAC address through
 * WifiManager. getCurrentNetworkState scans every network and reports MOBILE, WIFI or NONE.
 * isNetworkStateAvaiable turns that result into a boolean, while isNetworkAvailable checks only
 * the active network.
 */
package com.renmeza.earphonesetup.v3ui.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetUtil {

    /**
     * 判断网络状态
     *
     * @return 如果是OK的, 返回true
     */
    public static boolean isNetworkStateAvaiable(Context mContext) {
        // Only a connected mobile or Wi-Fi network counts; other transports leave the state NONE
        // and give false.
        NetworkStateEnum networkstate = getCurrentNetworkState(mContext);
        if (networkstate == NetworkStateEnum.MOBILE || networkstate == NetworkStateEnum.WIFI) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取当前网络状态
     * returns values: NONE, MOBILE, WIFI
     */
    public static final NetworkStateEnum getCurrentNetworkState(Context mContext) {
        NetworkStateEnum netType = NetworkStateEnum.NONE;
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = cm.getAllNetworks();
        // A later connected network overwrites an earlier one, so with both mobile and Wi-Fi
        // connected the result depends on the order getAllNetworks returns.
        for (int i = 0; i < networks.length; i++) {
            NetworkInfo networkInfo = cm.getNetworkInfo(networks[i]);

            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    netType = NetworkStateEnum.MOBILE;
                } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    netType = NetworkStateEnum.WIFI;
                }
            }
        }
        return netType;
    }


    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the default active network is checked, so this can differ from
        // getCurrentNetworkState; an active Ethernet connection, for example, gives true here.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    //获取Mac地址
    public static String getLocalMacAddress(Context context) {
        // Returns null when the service or the connection info is missing.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        String address = null;
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            address = wifiInfo.getMacAddress();
        }
        return address;
    }
}
