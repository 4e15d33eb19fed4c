// Stand-in for the WuQi OTA SDK (org.beldetec.android.core / .sdk), the parts the tree lacks: the SDK's log.
package org.beldetec.android.core.utils;

import android.util.Log;

public class WuQiLog {
    public static void writeLogE(String tag, String msg) {
        Log.e(tag, msg);
    }
}
