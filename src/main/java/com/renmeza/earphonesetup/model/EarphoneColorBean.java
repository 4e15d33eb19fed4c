/*
 * Persistent record of one earphone colour. Extending LitePalSupport lets LitePal save and query
 * it, with each private field stored as a column. Most fields have getter and setter pairs. name
 * and hide have no setters, so in this class they change only when LitePal or another reflective
 * reader fills them, and color and icon are set only by the two-argument constructor.
 */
package com.renmeza.earphonesetup.model;

import org.litepal.crud.LitePalSupport;

/**
 * One colour of an earphone model (LitePal), from the "colors" array of the product JSON: its
 * name, icon and the images and animations shown for it. Kept per vendorID and color.
 */
public class EarphoneColorBean extends LitePalSupport {
    private int vendorID;
    /**
     * An unset colorIndex reads 0.
     */
    private int colorIndex;
    private String color;
    private String name;
    private String icon;
    private String leftImg;
    private String rightImg;
    private String boxImg;
    private String gifImg;
    private String animifile;
    private String animationImgZip;
    private boolean hide;

    /**
     * LitePal builds the records it reads back through this no-argument constructor.
     */
    public EarphoneColorBean() {
    }

    /**
     * Sets only icon and color. vendorID and colorIndex stay 0, hide stays false, and the other
     * Strings stay null until set.
     */
    public EarphoneColorBean(String icon, String color) {
        this.icon = icon;
        this.color = color;
    }

    public int getVendorID() {
        return vendorID;
    }

    public void setVendorID(int vendorID) {
        this.vendorID = vendorID;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public String getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    /** Colours the product JSON marks hidden are not offered for choosing. */
    public boolean isHide() {
        return hide;
    }

    public String getIcon() {
        return icon;
    }

    public String getLeftImg() {
        return leftImg;
    }

    public void setLeftImg(String leftImg) {
        this.leftImg = leftImg;
    }

    public String getRightImg() {
        return rightImg;
    }

    public void setRightImg(String rightImg) {
        this.rightImg = rightImg;
    }

    public String getBoxImg() {
        return boxImg;
    }

    public void setBoxImg(String boxImg) {
        this.boxImg = boxImg;
    }

    public String getGifImg() {
        return gifImg;
    }

    public void setGifImg(String gifImg) {
        this.gifImg = gifImg;
    }

    public String getAnimifile() {
        return animifile;
    }

    public void setAnimifile(String animifile) {
        this.animifile = animifile;
    }

    public String getAnimationImgZip() {
        return animationImgZip;
    }

    public void setAnimationImgZip(String animationImgZip) {
        this.animationImgZip = animationImgZip;
    }
}
