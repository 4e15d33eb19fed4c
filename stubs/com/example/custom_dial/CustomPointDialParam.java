// Stands in for CustomPointDialParam (com.example.custom_dial): the settings of a pointer custom dial: background, hands and where each hand's pivot sits from its top, screen and preview sizes.
package com.example.custom_dial;

import android.graphics.Bitmap;

public class CustomPointDialParam {
    public Bitmap backBitmap;
    public Bitmap previewBitmap;
    public Bitmap frameBitmap;
    public Bitmap hourBitmap;
    public Bitmap minuteBitmap;
    public Bitmap secondBitmap;
    public int cornerRadius;
    public int screenType;
    public int screenWidth;
    public int screenHigh;
    public int previewWidth;
    public int previewHigh;
    public int hTop;
    public int mTop;
    public int sTop;

    public CustomPointDialParam() {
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

    public Bitmap getFrameBitmap() {
        return frameBitmap;
    }

    public void setFrameBitmap(Bitmap frameBitmap) {
        this.frameBitmap = frameBitmap;
    }

    public Bitmap getHourBitmap() {
        return hourBitmap;
    }

    public void setHourBitmap(Bitmap hourBitmap) {
        this.hourBitmap = hourBitmap;
    }

    public Bitmap getMinuteBitmap() {
        return minuteBitmap;
    }

    public void setMinuteBitmap(Bitmap minuteBitmap) {
        this.minuteBitmap = minuteBitmap;
    }

    public Bitmap getSecondBitmap() {
        return secondBitmap;
    }

    public void setSecondBitmap(Bitmap secondBitmap) {
        this.secondBitmap = secondBitmap;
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

    public int getPreviewWidth() {
        return previewWidth;
    }

    public void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
    }

    public int getPreviewHigh() {
        return previewHigh;
    }

    public void setPreviewHigh(int previewHigh) {
        this.previewHigh = previewHigh;
    }

    public int gethTop() {
        return hTop;
    }

    public void sethTop(int hTop) {
        this.hTop = hTop;
    }

    public int getmTop() {
        return mTop;
    }

    public void setmTop(int mTop) {
        this.mTop = mTop;
    }

    public int getsTop() {
        return sTop;
    }

    public void setsTop(int sTop) {
        this.sTop = sTop;
    }
}
