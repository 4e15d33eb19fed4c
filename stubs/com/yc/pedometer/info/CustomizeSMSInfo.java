// Stands in for CustomizeSMSInfo (com.yc.pedometer.info): a quick SMS reply the watch offers.
package com.yc.pedometer.info;

public class CustomizeSMSInfo {
    private String smsContent;
    private String phoneNumber;

    public CustomizeSMSInfo() {
    }

    public String getSmsContent() {
        return smsContent;
    }

    public void setSmsContent(String smsContent) {
        this.smsContent = smsContent;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public CustomizeSMSInfo(String smsContent) {
        this.smsContent = smsContent;
    }
}
