// Stands in for EABleMenuPage (com.evvirio.bluetooth.model): the EA watch's menu pages, in order.
package com.evvirio.bluetooth.model;

import java.util.List;

public class EABleMenuPage {
    private List<MenuType> typeList;
    private List<MenuType> allSupportList;

    public EABleMenuPage() {
    }

    public List<MenuType> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<MenuType> typeList) {
        this.typeList = typeList;
    }


    public List<MenuType> getAllSupportList() {
        return allSupportList;
    }

    public void setAllSupportList(List<MenuType> allSupportList) {
        this.allSupportList = allSupportList;
    }

    public enum MenuType {
        page_null, page_heart_rate, page_pressure, page_weather, page_sleep, page_music, page_breath, page_menstrual_cycle
    }
}
