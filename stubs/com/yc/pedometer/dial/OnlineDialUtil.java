// Stands in for the UTE pedometer SDK's online dial state (com.yc.pedometer.dial.OnlineDialUtil): which kind of
// dial is being sent.
package com.yc.pedometer.dial;

import android.util.Log;

public class OnlineDialUtil {
    public enum DialStatus {
        RegularDial, CustomDial
    }

    private static OnlineDialUtil instance;
    private DialStatus dialStatus = DialStatus.RegularDial;

    public static synchronized OnlineDialUtil getInstance() {
        if (instance == null) {
            instance = new OnlineDialUtil();
        }
        return instance;
    }

    public DialStatus getDialStatus() {
        return dialStatus;
    }

    public void setDialStatus(DialStatus status) {
        dialStatus = status;
    }

    public static void LogI(String msg) {
        Log.i("OnlineDial", String.valueOf(msg));
    }
}
