/*
 * Plain holder for one server-sent bind-step prompt, with only getters and setters. Besides the
 * step key, it carries a title, body text, an image, two button labels and an int status. None of
 * these is checked or converted here.
 */
package com.renmeza.earphonesetup.v3ui.bean;

/**
 * 绑定流程某一步的提示（服务器下发）：key 为步骤（binding、Readytopair、Pairingfailed ...）
 */
public class BindLinkProcess {
    private String key;
    private String title;
    private String content;
    private String image;
    /**
     * button and button1 are two separate labels; nothing in this class ties either one to an
     * action.
     */
    private String button;
    private String button1;
    private int status;


    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    public String getButton1() {
        return button1;
    }

    public void setButton1(String button1) {
        this.button1 = button1;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
