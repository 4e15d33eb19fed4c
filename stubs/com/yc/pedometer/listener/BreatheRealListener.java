// Stands in for the UTE pedometer SDK's listener BreatheRealListener (com.yc.pedometer.listener).
package com.yc.pedometer.listener;

import com.yc.pedometer.info.BreatheInfo;

public interface BreatheRealListener {
    void onBreatheResult(int status, BreatheInfo info);
}
