/*
 * Reads this app's own version code and version name from PackageManager, falling back to 0 or ""
 * when the package lookup fails.
 */
package com.renmeza.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public class AppUtils {

    public static long getAppVersionCode(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        PackageInfo packInfo = null;
        long version = 0;

        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // From Android P the long code is read, which also carries the major version in its
            // upper 32 bits; older releases have only the int versionCode.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                version = packInfo.getLongVersionCode();
            }else {
                version = packInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("",e.getMessage());
        }
        return version;
    }

    public static String getAppVersionName(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        PackageInfo packInfo = null;
        String version = "";

        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // versionName is null when the manifest declares none, so a caller can receive null
            // here instead of "".
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("",e.getMessage());
        }
        return version;
    }
}
