// Stands in for ContactsInfo (com.yc.pedometer.info): a contact the app sends the watch.
package com.yc.pedometer.info;

public class ContactsInfo {
    private String name;
    private String phone;

    public ContactsInfo() {
    }

    public ContactsInfo(String name, String phone) {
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
