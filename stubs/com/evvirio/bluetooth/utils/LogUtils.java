// Stands in for the EA watch SDK's logger (com.evvirio.bluetooth.utils.LogUtils): writes to android.util.Log.
package com.evvirio.bluetooth.utils;

import android.util.Log;

public class LogUtils {
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e("EABle", String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i("EABle", String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
