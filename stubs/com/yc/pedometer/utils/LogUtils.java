// Stands in for the UTE pedometer SDK's logger (com.yc.pedometer.utils.LogUtils): writes to android.util.Log
// when enabled.
package com.yc.pedometer.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "PedometerSdk";
    private static boolean logEnable = true;

    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public static void setPrintEnable(android.content.Context context, boolean enable) {
        logEnable = enable;
    }

    public static void setPrintEnable(boolean enable) {
        logEnable = enable;
    }

    private static String join(Object... contents) {
        StringBuilder sb = new StringBuilder();
        for (Object o : contents) {
            sb.append(sb.length() == 0 ? "" : " ").append(o);
        }
        return sb.toString();
    }

    public static void i(Object... contents) {
        if (logEnable) Log.i(TAG, join(contents));
    }

    public static void d(Object... contents) {
        if (logEnable) Log.d(TAG, join(contents));
    }

    public static void e(Object... contents) {
        if (logEnable) Log.e(TAG, join(contents));
    }
}
