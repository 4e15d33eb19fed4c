// Stands in for SosCallInfo (com.yc.pedometer.info): an emergency contact the app sends the watch.
package com.yc.pedometer.info;

public class SosCallInfo {
    private String name;
    private String phone;

    public SosCallInfo() {
    }

    public SosCallInfo(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
