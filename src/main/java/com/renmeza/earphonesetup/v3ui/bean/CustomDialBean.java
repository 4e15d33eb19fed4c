/*
 * Holds one custom dial, both as read from the dials list and as a LitePal row. The non-transient
 * fields are the stored columns. The face type info and the two bitmaps are transient, and LitePal
 * leaves transient fields out of the table. A record loaded back from the database therefore has
 * these three fields null until they are set again. The caller sets the face info and the bitmaps
 * after creating or loading the dial.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import android.graphics.Bitmap;
import com.renmeza.earphonesetup.v3ui.activity.dial.watchtype.FaceTypeInfo;
import org.litepal.crud.LitePalSupport;

/**
 * 自定义表盘（内置 json 的 dials 项，也作为 LitePal 记录保存已生成的表盘）：styleType 0 为数字表盘（可换字体颜色），其它为指针；resolution 形如 "240*280"；modelId 为表盘所属手表型号；预览图与背景图只在内存里
 */
public class CustomDialBean extends LitePalSupport {
    private String name;
    private int modelId;
    private int index;
    private int type;
    private int styleType;
    private String resolution;
    private String previewImg;
    private int screenShape;
    private String localFilePath;
    private int currentFontColor;
    private boolean fontColorChange;
    /**
     * In-memory only: the face layout read for this dial, which is not saved with the record.
     */
    private transient FaceTypeInfo faceTypeInfo;
    /**
     * The rendered preview and the background below are kept in memory only and are lost when the
     * record is reloaded.
     */
    private transient Bitmap previewBitmap;
    private transient Bitmap mDialBackgroundBitmap;

    /**
     * The getter and setter keep the field's m prefix in their names, unlike the other accessors.
     */
    public Bitmap getmDialBackgroundBitmap() {
        return mDialBackgroundBitmap;
    }

    public void setmDialBackgroundBitmap(Bitmap mDialBackgroundBitmap) {
        this.mDialBackgroundBitmap = mDialBackgroundBitmap;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getPreviewImg() {
        return previewImg;
    }

    public void setPreviewImg(String previewImg) {
        this.previewImg = previewImg;
    }

    public int getScreenShape() {
        return screenShape;
    }

    public void setScreenShape(int screenShape) {
        this.screenShape = screenShape;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public int getCurrentFontColor() {
        return currentFontColor;
    }

    public void setCurrentFontColor(int currentFontColor) {
        this.currentFontColor = currentFontColor;
    }

    public boolean isFontColorChange() {
        return fontColorChange;
    }

    public void setFontColorChange(boolean fontColorChange) {
        this.fontColorChange = fontColorChange;
    }

    public FaceTypeInfo getFaceTypeInfo() {
        return faceTypeInfo;
    }

    public void setFaceTypeInfo(FaceTypeInfo faceTypeInfo) {
        this.faceTypeInfo = faceTypeInfo;
    }

    public Bitmap getPreviewBitmap() {
        return previewBitmap;
    }

    public void setPreviewBitmap(Bitmap previewBitmap) {
        this.previewBitmap = previewBitmap;
    }
}
