/*
 * Reads the LED mode switch from the first reply byte; no record for sending it is built here.
 */
package com.renmeza.qcylibrary.dataBean;

/**
 * LED 模式 (CMDID_LEDMODE): one byte, 1 is on.
 */
public class LEDModeDataBean extends DataBean {
    private boolean isOn;

    public LEDModeDataBean(byte[] data) {
        super(data);
        setReceiveData(data);
    }

    @Override
    public boolean setReceiveData(byte[] data) {
        super.setReceiveData(data);
        if (data == null || data.length < 1) {
            return false;
        }
        // Only exactly 1 means on; any other value means off.
        isOn = data[0] == 0x01;
        return true;
    }

    public boolean isOn() {
        return isOn;
    }
}
