/*
 * Stores one earphone record in a LitePal-backed table: two addresses, a name, image paths for the
 * left, right and box, and an animation string. The image and animation getters replace null with
 * a fallback. saveToDB writes the record, matching an existing row on either address. isNoInfo
 * reports whether the left or right image is still empty.
 */
package com.renmeza.earphonesetup.model;

import org.litepal.crud.LitePalSupport;

public class QCYEarphoneBean extends LitePalSupport {

    private String mac = "";
    /**
     * Unlike the other fields, starts as null rather than as an empty string.
     */
    private String other;
    private String name = "";
    private String leftImg = "";
    private String rightImg = "";
    private String boxImg = "";
    private String animationPath = "";

    public QCYEarphoneBean() {
    }

    /**
     * other is the second parameter, between mac and name, and is assigned last; since most
     * parameters are Strings, a swapped argument still compiles, so the order must be kept by
     * hand.
     */
    public QCYEarphoneBean(String mac,String other, String name, String leftImg, String rightImg,String boxImg, String animationPath) {
        this.mac = mac;
        this.name = name;
        this.leftImg = leftImg;
        this.rightImg = rightImg;
        this.boxImg = boxImg;
        this.animationPath = animationPath;
        this.other = other;
    }

    public String getBoxImg() {
        return boxImg==null?"":boxImg;
    }

    public void setBoxImg(String boxImg) {
        this.boxImg = boxImg;
    }

    public String getAnimationPath() {
        // Only null triggers the fixed fallback string; an empty string is returned as is. Because
        // the field starts empty, the fallback appears only after null has been stored in it.
        return animationPath==null?"46,136,227":animationPath;
    }

    public void setAnimationPath(String animationPath) {
        this.animationPath = animationPath;
    }

    public String getMac() {
        return mac;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLeftImg() {
        return leftImg==null?"":leftImg;
    }

    public void setLeftImg(String leftImg) {
        this.leftImg = leftImg;
    }

    public String getRightImg() {
        return rightImg==null?"":rightImg;
    }

    public void setRightImg(String rightImg) {
        this.rightImg = rightImg;
    }


    /**
     * LitePal's saveOrUpdate updates the rows matched by the condition or, if none match, inserts
     * this bean as a new row.
     */
    public void saveToDB() {
        // matches a stored record whose mac or other equals either of this bean's addresses
        saveOrUpdate("mac=? or other=? or mac=? or other=?", mac,other,other,mac);
    }

    /**
     * Reads the images through their getters, so null reads as empty. An empty left or right image
     * counts as missing info; the box image and animation are not checked.
     */
    public boolean isNoInfo() {
        return getLeftImg().isEmpty() || getRightImg().isEmpty();
    }

    @Override
    public String toString() {
        // Prints the raw fields, not the getter fallbacks, so a null image path shows as null
        // here.
        return "QCYEarphoneBean{" +
                "mac='" + mac + '\'' +
                ", other='" + other + '\'' +
                ", name='" + name + '\'' +
                ", leftImg='" + leftImg + '\'' +
                ", rightImg='" + rightImg + '\'' +
                ", boxImg='" + boxImg + '\'' +
                ", animationPath='" + animationPath + '\'' +
                '}';
    }
}
