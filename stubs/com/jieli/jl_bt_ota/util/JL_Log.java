// Stand-in for the JieLi OTA SDK (com.jieli.jl_bt_ota): the SDK's log switch.
package com.jieli.jl_bt_ota.util;

import android.content.Context;
import android.util.Log;

public class JL_Log {
    private static boolean log = true;

    public static void setLog(boolean enable) {
        log = enable;
    }

    public static void setIsSaveLogFile(Context context, boolean save) {
    }

    public static void d(String tag, String msg) {
        if (log) Log.d(tag, msg);
    }
}
