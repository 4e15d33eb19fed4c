/*
 * Plain holder for one watch-face card: each field has an unchecked getter and setter, so a field
 * missing from the data that filled it stays null, or 0 for the ints.
 */
package com.renmeza.earphonesetup.v3ui.bean;

/**
 * 表盘市场的一张表盘卡片（服务器下发）
 */
public class DialCardBean {
    private int id;
    private String name;
    private String desc;
    private String modelName;
    /**
     * The preview is kept as a string reference; nothing here loads or checks it.
     */
    private String preview;
    private String styleName;
    /**
     * The size is text, not a number, so it is shown as given and cannot be summed or compared
     * without parsing first.
     */
    private String fileSize;
    private int downloads;
    /**
     * Location of the face file, stored without any validation.
     */
    private String url;
    /**
     * Stored as given; this class does no ordering by it.
     */
    private int sortPage;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public int getDownloads() {
        return downloads;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getSortPage() {
        return sortPage;
    }

    public void setSortPage(int sortPage) {
        this.sortPage = sortPage;
    }
}
