package com.renmeza.qcylibrary.dataBean;

/**
 * Battery: one byte each for left, right and box; the low 7 bits are the level, bit 7 is set
 * while charging.
 */
public class BatteryDataBean extends DataBean {

    public BatteryDataBean(byte[] data) {
        super(data);
    }

    /**
     * index 0 left, 1 right, 2 box. A side the reply does not hold reads 0.
     */
    public int getBatteryValue(int index) {
        if (fullData == null || index >= fullData.length) {
            return 0;
        }
        return fullData[index] & 0x7f;
    }

    public boolean isChargeing(int index) {
        if (fullData == null || index >= fullData.length) {
            return false;
        }
        return (fullData[index] & 0x80) != 0;
    }
}
