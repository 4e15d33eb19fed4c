/*
 * Integer setting-type codes for control-panel items, such as changing the pair name, balance
 * (302), compactness (301) and more common sub-items (1001).
 */
package com.renmeza.earphonesetup.constant;

public class ControlpanelJsonConstant {
    /**更改设备名**/
    public static final int SETTINGTYPE_CHANGE_PAIRNAME=101;
    /**左右平衡**/
    public static final int SETTINGTYPE_Balance=302;
    /**紧凑度**/
    public static final int SETTINGTYPE_Compactness=301;
    /**更多常用子项**/
    public static final int SETTINGTYPE_MORE_COMMON_SUBITEM=1001;
}
