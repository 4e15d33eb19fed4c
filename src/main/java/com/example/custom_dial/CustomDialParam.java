/*
 * Carries the settings for one custom dial as a mutable holder: a background bitmap, a dial style,
 * a context, two width and height pairs, a corner radius, and circle and corner flags. Every
 * setter stores its argument as given with no checks, so a null bitmap, style or context and zero
 * or negative sizes pass through unchanged.
 */
package com.example.custom_dial;

import android.content.Context;
import android.graphics.Bitmap;

public class CustomDialParam {
    private Bitmap backBitmap;
    /**
     * Stored whether or not isCorner is set; nothing in this class reads it to decide anything.
     */
    private int cornerRadius;
    private DialStyle dialStyle;
    /**
     * Kept apart from isCorner, and nothing here stops both flags from being true at once.
     */
    private boolean isCircle;
    private boolean isCorner;
    /**
     * Holds the context reference for as long as this object is kept.
     */
    private Context mContext;
    private int previewHigh;
    private int previewWidth;
    private int sHigh;
    private int sWidth;

    public boolean isCircle() {
        return this.isCircle;
    }

    public void setCircle(boolean isCircle) {
        this.isCircle = isCircle;
    }

    public Bitmap getBackBitmap() {
        return this.backBitmap;
    }

    public void setBackBitmap(Bitmap backBitmap) {
        this.backBitmap = backBitmap;
    }

    public boolean isCorner() {
        return this.isCorner;
    }

    public void setCorner(boolean isCorner) {
        this.isCorner = isCorner;
    }

    public int getsWidth() {
        return this.sWidth;
    }

    public void setsWidth(int sWidth) {
        this.sWidth = sWidth;
    }

    public int getsHigh() {
        return this.sHigh;
    }

    public void setsHigh(int sHigh) {
        this.sHigh = sHigh;
    }

    public int getPreviewWidth() {
        return this.previewWidth;
    }

    public void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
    }

    public int getPreviewHigh() {
        return this.previewHigh;
    }

    public void setPreviewHigh(int previewHigh) {
        this.previewHigh = previewHigh;
    }

    public DialStyle getDialStyle() {
        return this.dialStyle;
    }

    public void setDialStyle(DialStyle dialStyle) {
        this.dialStyle = dialStyle;
    }

    public int getCornerRadius() {
        return this.cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public Context getmContext() {
        return this.mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }
}
