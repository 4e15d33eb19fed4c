package com.renmeza.earphonesetup.v3ui.activity.settings2.bean;

import com.evvirio.bluetooth.model.EABleMenuPage;

/**
 * One page of the watch's home menu in the menu editor: its type on the watch, its title and its place in the list.
 */
public class MenuInfo {
    private int type;
    private int order;
    private EABleMenuPage.MenuType menuType;
    private String menuTitle;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public EABleMenuPage.MenuType getMenuType() {
        return menuType;
    }

    public void setMenuType(EABleMenuPage.MenuType menuType) {
        this.menuType = menuType;
    }

    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }
}
