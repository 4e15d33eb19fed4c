/*
 * Reads the standby switch from the first reply byte; no record for sending it is built here.
 */
package com.renmeza.qcylibrary.dataBean;

/**
 * 待机 (CMDID_SLEEPMODE): one byte, 1 is on.
 */
public class SleepDataBean extends DataBean {
    private boolean isOn;

    public SleepDataBean(byte[] data) {
        super(data);
        setReceiveData(data);
    }

    @Override
    public boolean setReceiveData(byte[] data) {
        super.setReceiveData(data);
        if (data == null || data.length < 1) {
            return false;
        }
        // Exactly 1 means on; short or null replies return false and keep the previous state.
        isOn = data[0] == 0x01;
        return true;
    }

    public boolean isOn() {
        return isOn;
    }
}
