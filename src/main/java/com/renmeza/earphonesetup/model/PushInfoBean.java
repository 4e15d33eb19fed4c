/*
 * Plain data holder for one push or notice: each getter returns its field and each setter stores
 * its argument unchanged, with no checks, so valid values are decided by whatever fills the bean
 * and whatever shows the dialog. Every field starts at 0 or null until it is set.
 */
package com.renmeza.earphonesetup.model;

/**
 * A server push or notice (user/notifyAlter, charge remind, earphone notices). type 1, 4, 5: text dialog; 2, 3: image dialog; model: the earphone model it is for.
 */
public class PushInfoBean {
    private int id;
    /**
     * setType accepts any int, so a value outside the types in the class comment is kept as given.
     */
    private int type;
    private String title;
    private String content;
    private String img;
    private String foregroundImage;
    private String url;
    /**
     * The two button texts are plain strings that stay null until set, and no default label is
     * supplied here.
     */
    private String confirmButtonName;
    private String cancelButtonName;
    /**
     * Null until set, in which case the notice names no model.
     */
    private String model;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getForegroundImage() {
        return foregroundImage;
    }

    public void setForegroundImage(String foregroundImage) {
        this.foregroundImage = foregroundImage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getConfirmButtonName() {
        return confirmButtonName;
    }

    public void setConfirmButtonName(String confirmButtonName) {
        this.confirmButtonName = confirmButtonName;
    }

    public String getCancelButtonName() {
        return cancelButtonName;
    }

    public void setCancelButtonName(String cancelButtonName) {
        this.cancelButtonName = cancelButtonName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
