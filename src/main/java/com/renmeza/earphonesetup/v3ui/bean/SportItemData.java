/*
 * Holds a value that is already formatted text, with its unit as separate text, so nothing here
 * parses or converts numbers; any int is accepted as type, with no check against the known kinds.
 */
package com.renmeza.earphonesetup.v3ui.bean;

/**
 * 运动结果页的一项数据：type 为种类（3 距离、4 心率、6 配速、7 速度 ...），name 名称，value 数值文字，unit 单位
 */
public class SportItemData {
    private int type;
    private String name;
    private String value;
    private String unit;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
