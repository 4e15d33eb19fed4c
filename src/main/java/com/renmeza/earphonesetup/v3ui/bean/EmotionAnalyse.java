/*
 * Plain holder, not stored by LitePal, that groups MoodPressBean entries into negative, normal and
 * positive lists, alongside three integer scale values and an hour. It has no logic of its own;
 * callers fill it through the setters and read it back through the getters.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import java.util.ArrayList;

public class EmotionAnalyse {

    /**
     * The three lists start empty, so the getters return a non-null list until a setter passes
     * null; the setters keep the caller's list reference rather than copying it.
     */
    private ArrayList<MoodPressBean> EmotionNegativeList = new ArrayList<>();
    private ArrayList<MoodPressBean> EmotionNormalList = new ArrayList<>();
    private ArrayList<MoodPressBean> EmotionPositiveList = new ArrayList<>();

    private int negativeScale;
    private int normalScale;
    private int positiveScale;

    /**
     * Stored exactly as given; no range is checked here.
     */
    private int hour;

    public ArrayList<MoodPressBean> getEmotionNegativeList() {
        return EmotionNegativeList;
    }

    public void setEmotionNegativeList(ArrayList<MoodPressBean> emotionNegativeList) {
        EmotionNegativeList = emotionNegativeList;
    }

    public ArrayList<MoodPressBean> getEmotionNormalList() {
        return EmotionNormalList;
    }

    public void setEmotionNormalList(ArrayList<MoodPressBean> emotionNormalList) {
        EmotionNormalList = emotionNormalList;
    }

    public ArrayList<MoodPressBean> getEmotionPositiveList() {
        return EmotionPositiveList;
    }

    public void setEmotionPositiveList(ArrayList<MoodPressBean> emotionPositiveList) {
        EmotionPositiveList = emotionPositiveList;
    }

    public int getNegativeScale() {
        return negativeScale;
    }

    public void setNegativeScale(int negativeScale) {
        this.negativeScale = negativeScale;
    }

    public int getNormalScale() {
        return normalScale;
    }

    public void setNormalScale(int normalScale) {
        this.normalScale = normalScale;
    }

    public int getPositiveScale() {
        return positiveScale;
    }

    public void setPositiveScale(int positiveScale) {
        this.positiveScale = positiveScale;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }
}
