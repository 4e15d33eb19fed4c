package com.renmeza.earphonesetup.v3ui.activity.settings2.bean;

import java.io.Serializable;

/**
 * A phone contact in the contact picker: name, number (also its id), the letter its name sorts under ("A".."Z" or
 * "#") and whether it is ticked.
 */
public class ContactSortBean implements Serializable {
    private String id;
    private String name;
    private String phone;
    private String sortLetters;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
