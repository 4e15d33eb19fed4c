// Stand-in for LogX (com.king.logx.LogX), the logging facade zxing-lite and camera-scan call: writes to android.util.Log.
package com.king.logx;

import android.util.Log;

public class LogX {
    private static final String TAG = "LogX";

    public static void d(String message, Object... args) {
        Log.d(TAG, args == null || args.length == 0 ? message : String.format(message, args));
    }

    public static void w(Throwable t) {
        Log.w(TAG, t);
    }

    public static void e(Throwable t) {
        Log.e(TAG, "", t);
    }

    public static void e(Throwable t, String message, Object... args) {
        Log.e(TAG, args == null || args.length == 0 ? message : String.format(message, args), t);
    }
}
