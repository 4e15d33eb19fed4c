package com.renmeza.earphonesetup.view.itempage.baseitempager;

import java.util.Objects;

/**
 * One cell of an item pager (a mode, a scene): its title, its images (normal and selected), the page it sits on and
 * its tag, the earphone value it stands for. Two beans of the same class, tag and title are the same cell, so a
 * rebuilt list keeps the selection.
 */
public class PagerItemBean {
    private String showTitle;
    private String normalImg;
    private String checkImg;
    private int gotoFlagResource;
    private int pageNum;
    private int tag;
    private int curPercent;
    private int lastCMD;

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getNormalImg() {
        return normalImg;
    }

    public void setNormalImg(String normalImg) {
        this.normalImg = normalImg;
    }

    public String getCheckImg() {
        return checkImg;
    }

    public void setCheckImg(String checkImg) {
        this.checkImg = checkImg;
    }

    /** Drawable of the small "go" mark at the cell's corner; 0 for none. */
    public int getGotoFlagResource() {
        return gotoFlagResource;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getCurPercent() {
        return curPercent;
    }

    public void setCurPercent(int curPercent) {
        this.curPercent = curPercent;
    }

    public int getLastCMD() {
        return lastCMD;
    }

    public void setLastCMD(int lastCMD) {
        this.lastCMD = lastCMD;
    }

    /** Whether the earphone value tag (e.g. its current mode) belongs to this cell. */
    public boolean isTagSelected(int tag) {
        return this.tag == tag;
    }

    /** Takes over what the earphone last reported from the bean of the same cell. */
    public void copyInfos(PagerItemBean bean) {
        if (bean != null && bean != this) {
            this.curPercent = bean.curPercent;
            this.lastCMD = bean.lastCMD;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        PagerItemBean bean = (PagerItemBean) o;
        return tag == bean.tag && Objects.equals(showTitle, bean.showTitle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getClass(), tag, showTitle);
    }
}
