// Stands in for the UTE pedometer SDK's listener OffScreenDialListener (com.yc.pedometer.sdk).
package com.yc.pedometer.sdk;

import com.yc.pedometer.info.OffScreenDialInfo;

public interface OffScreenDialListener {
    void onCallBack(int code, OffScreenDialInfo info);
}
