/*
 * Stores one app's notification settings in LitePal, one row per package name. saveToDB first
 * writes a held Drawable to an icon file when no icon path is set, then updates or inserts by
 * appPackage; getAppIcon turns the stored path into a URI string. Equality and hashing use
 * appPackage alone, the same key the save uses.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import android.graphics.drawable.Drawable;

import com.renmeza.utils.BitmapUtils;

import java.util.Objects;

import org.litepal.crud.LitePalSupport;

//消息通知列表
public class NotificationAppBean extends LitePalSupport {
    private String appIcon;
    private String appName;
    private String appPackage; //唯一键
    private boolean isNotify;//是否显示消息
    private String regularString;
    private boolean custom;
    // not a column and not part of the bundled JSON: Gson and LitePal leave it out
    private transient Drawable appLogoDrawable;

    private int appType;

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppIcon() {
        if (appIcon == null) {
            return "";
        }
        if (appIcon.startsWith("asset://")) {
            return appIcon;
        } else {
            return "file://" + appIcon;
        }
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public boolean isNotify() {
        return isNotify;
    }

    public void setNotify(boolean notify) {
        isNotify = notify;
    }

    public String getRegularString() {
        if (regularString == null) {
            return "";
        }
        return regularString;
    }

    public void setRegularString(String regularString) {
        this.regularString = regularString;
    }

    public boolean saveToDB() {
        // The drawable is written to a file only when no icon path is stored yet, so within this
        // method an existing path is not replaced even if a new drawable was set.
        if (appIcon == null || appIcon.isEmpty()) {
            //传入了图片，存图片
            if (appLogoDrawable != null) {
                this.appIcon = BitmapUtils.drawableToFile(appLogoDrawable, appPackage);
            }
        }
        // Updates the rows whose appPackage matches this one, or inserts a new row when none
        // match.
        return saveOrUpdate("appPackage = ?", appPackage);
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public Drawable getAppLogoDrawable() {
        return appLogoDrawable;
    }

    public void setAppLogoDrawable(Drawable appLogoDrawable) {
        this.appLogoDrawable = appLogoDrawable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NotificationAppBean that = (NotificationAppBean) o;
        // appPackage must not be null on the receiver, since equals is called on it directly.
        return appPackage.equals(that.appPackage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(appPackage);
    }
}
