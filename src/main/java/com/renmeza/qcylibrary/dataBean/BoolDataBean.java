/*
 * Keeps the command id a reply belongs to and a switch state read from its first byte.
 */
package com.renmeza.qcylibrary.dataBean;

/**
 * A switch reply: on when the first byte is 1.
 */
public class BoolDataBean extends DataBean {
    private int cmdID;
    private boolean isOn;

    public BoolDataBean(int cmdID, byte[] data) {
        super(data);
        this.cmdID = cmdID;
        setReceiveData(data);
    }

    @Override
    public boolean setReceiveData(byte[] data) {
        super.setReceiveData(data);
        if (data == null || data.length < 1) {
            return false;
        }
        // Only exactly 1 counts as on; 0 or any other value, such as 2, reads as off, while null
        // or empty input leaves isOn unchanged and returns false.
        isOn = data[0] == 0x01;
        return true;
    }

    public int getCmdID() {
        return cmdID;
    }

    public boolean isOn() {
        return isOn;
    }
}
