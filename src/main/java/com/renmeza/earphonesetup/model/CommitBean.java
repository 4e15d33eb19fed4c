/*
 * Plain holder of one feedback submission. A caller fills the fields through the setters and reads
 * them back through the getters; nothing is checked or derived.
 */
package com.renmeza.earphonesetup.model;

/**
 * A feedback entry posted to public/addQcyUserFeedback.
 */
public class CommitBean {
    /**
     * uid and type are ints, so an unset value reads 0 rather than null, unlike the String fields.
     */
    private int uid;
    private String account;
    private int type;
    private String content;
    private String deviceInfo;
    private String contactDetails;
    /**
     * images is a single String value for all attached images.
     */
    private String images;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getContactDetails() {
        return contactDetails;
    }

    public void setContactDetails(String contactDetails) {
        this.contactDetails = contactDetails;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
