package com.renmeza.earphonesetup.model;

import org.litepal.crud.LitePalSupport;

/**
 * A stored flag or value under one key (LitePal), e.g. whether a watch update prompt is still shown.
 */
public class KeyValueBean extends LitePalSupport {
    private String key;
    private boolean booleanValue;
    private String stringValue;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isBooleanValue() {
        return booleanValue;
    }

    public void setBooleanValue(boolean booleanValue) {
        this.booleanValue = booleanValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }
}
