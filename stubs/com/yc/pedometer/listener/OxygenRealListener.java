// Stands in for the UTE pedometer SDK's listener OxygenRealListener (com.yc.pedometer.listener).
package com.yc.pedometer.listener;

import com.yc.pedometer.info.OxygenInfo;

public interface OxygenRealListener {
    void onTestResult(int status, OxygenInfo info);
}
