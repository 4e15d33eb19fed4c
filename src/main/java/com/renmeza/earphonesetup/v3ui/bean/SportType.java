/*
 * Holder for one sport type; being Serializable, an instance can go into an Intent or Bundle as it
 * is.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import java.io.Serializable;

/**
 * 运动类型：type 为类型编号（字符串），name 名称，白/黑图标地址
 */
public class SportType implements Serializable {
    /**
     * The type code is a String, so matching it against an int code needs a parse or a string
     * comparison.
     */
    private String type;
    private String name;
    /**
     * Free text kept apart from name; this class does not decide which of the two is shown.
     */
    private String text;
    private String whiteIcon;
    private String backIcon;


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getWhiteIcon() {
        return whiteIcon;
    }

    public void setWhiteIcon(String whiteIcon) {
        this.whiteIcon = whiteIcon;
    }

    public String getBackIcon() {
        return backIcon;
    }

    public void setBackIcon(String backIcon) {
        this.backIcon = backIcon;
    }
}
