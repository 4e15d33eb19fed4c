package com.renmeza.earphonesetup.v2ui.activity;

import java.util.Locale;

/**
 * State of the main screen's tab bar: the selected tab and the unread dot of each tab.
 */
public class V2MainActivityData {
    private int currentTab;
    private boolean tab1Read;
    private boolean tab2Read;
    private boolean tab3Read;
    private boolean tab4Read;

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    /**
     * Chinese devices get the discover tab (ContentFragment3); others the website tab.
     */
    public boolean isZH() {
        return Locale.getDefault().getLanguage().contains("zh");
    }

    public boolean isTab1Read() {
        return tab1Read;
    }

    public boolean isTab2Read() {
        return tab2Read;
    }

    public boolean isTab3Read() {
        return tab3Read;
    }

    public boolean isTab4Read() {
        return tab4Read;
    }
}
