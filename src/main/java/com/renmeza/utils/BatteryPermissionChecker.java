/*
 * Checks through the system PowerManager whether this app is exempt from battery optimisation,
 * using the global application context.
 */
package com.renmeza.utils;

import android.content.Context;
import android.os.PowerManager;

import com.blankj.utilcode.util.Utils;

/**
 * 是否已忽略电池优化（后台保活）
 */
public class BatteryPermissionChecker {

    public static boolean checkBattery() {
        Context context = Utils.getApp();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as not exempt.
        return pm != null && pm.isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
