// Stands in for the UTE pedometer SDK's listener OnCustomizeSmsReplyListener (com.yc.pedometer.sdk).
package com.yc.pedometer.sdk;

import com.yc.pedometer.info.CustomizeSMSInfo;

public interface OnCustomizeSmsReplyListener {
    void onSmsCallback(int status, CustomizeSMSInfo info);
}
