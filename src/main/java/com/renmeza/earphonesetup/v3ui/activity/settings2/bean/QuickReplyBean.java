/*
 * Holds one quick-reply text and its default and selected flags as a LitePal model. Extending
 * LitePalSupport lets LitePal save and load it, and Serializable lets it pass through Intent
 * extras or a Bundle.
 */
package com.renmeza.earphonesetup.v3ui.activity.settings2.bean;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class QuickReplyBean extends LitePalSupport implements Serializable {

    private String replyContent;
    private boolean isDefault;
    private boolean isSelected;

    /**
     * Leaves isSelected at its false default.
     */
    public QuickReplyBean(String replyContent, boolean isDefault) {
        this.replyContent = replyContent;
        this.isDefault = isDefault;
    }

    /**
     * The selected flag comes before the default flag here, the opposite of the field order, so
     * callers must pass them in this order.
     */
    public QuickReplyBean(String replyContent, boolean isSelected, boolean isDefault) {
        this.replyContent = replyContent;
        this.isDefault = isDefault;
        this.isSelected = isSelected;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Returns the superclass id unchanged. Declaring it here also makes it reachable from classes
     * in this bean package, since protected access includes the declaring class's package.
     */
    @Override
    protected long getBaseObjId() {
        return super.getBaseObjId();
    }
}
