// Stands in for CustomDiffTxtColorDialParam (com.example.custom_dial): the settings of a text (digital time) custom dial: background, screen and preview sizes, time and date positions, text colour.
package com.example.custom_dial;

import android.graphics.Bitmap;

public class CustomDiffTxtColorDialParam {
    public Bitmap backBitmap;
    public Bitmap previewBitmap;
    public int cornerRadius;
    public int screenType;
    public int screenWidth;
    public int screenHigh;
    public int pWidth;
    public int pHigh;
    public int startX;
    public int startY;
    public int wx;
    public int wy;
    public int dateX;
    public int txtColor;

    public CustomDiffTxtColorDialParam() {
    }

    public Bitmap getBackBitmap() {
        return backBitmap;
    }

    public void setBackBitmap(Bitmap backBitmap) {
        this.backBitmap = backBitmap;
    }

    public Bitmap getPreviewBitmap() {
        return previewBitmap;
    }

    public void setPreviewBitmap(Bitmap previewBitmap) {
        this.previewBitmap = previewBitmap;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public int getScreenType() {
        return screenType;
    }

    public void setScreenType(int screenType) {
        this.screenType = screenType;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHigh() {
        return screenHigh;
    }

    public void setScreenHigh(int screenHigh) {
        this.screenHigh = screenHigh;
    }

    public int getpWidth() {
        return pWidth;
    }

    public void setpWidth(int pWidth) {
        this.pWidth = pWidth;
    }

    public int getpHigh() {
        return pHigh;
    }

    public void setpHigh(int pHigh) {
        this.pHigh = pHigh;
    }

    public int getStartX() {
        return startX;
    }

    public void setStartX(int startX) {
        this.startX = startX;
    }

    public int getStartY() {
        return startY;
    }

    public void setStartY(int startY) {
        this.startY = startY;
    }

    public int getWx() {
        return wx;
    }

    public void setWx(int wx) {
        this.wx = wx;
    }

    public int getWy() {
        return wy;
    }

    public void setWy(int wy) {
        this.wy = wy;
    }

    public int getDateX() {
        return dateX;
    }

    public void setDateX(int dateX) {
        this.dateX = dateX;
    }

    public int getTxtColor() {
        return txtColor;
    }

    public void setTxtColor(int txtColor) {
        this.txtColor = txtColor;
    }
}
