/*
 * Returns this app's own PackageInfo, looked up by package name. If the lookup fails, it returns a
 * blank PackageInfo with only packageName set, so its version fields keep their defaults.
 */
package com.renmeza.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 图片资源相关
 */
public class ImageUtil {

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            PackageInfo info = new PackageInfo();
            info.packageName = context.getPackageName();
            return info;
        }
    }
}
