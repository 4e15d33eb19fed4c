/*
 * Generic bean for replies whose value is a single unsigned byte; it also keeps the command ID it
 * was built for.
 */
package com.renmeza.qcylibrary.dataBean;

/**
 * A reply whose value is its first byte, read unsigned.
 */
public class SingleDataBean extends DataBean {
    private int cmdID;
    private int value;

    public SingleDataBean(int cmdID, byte[] data) {
        super(data);
        // Set before parsing, so getCmdID works even when the reply is empty and parsing fails.
        this.cmdID = cmdID;
        setReceiveData(data);
    }

    @Override
    public boolean setReceiveData(byte[] data) {
        super.setReceiveData(data);
        if (data == null || data.length < 1) {
            return false;
        }
        value = data[0] & 0xff;
        return true;
    }

    public int getCmdID() {
        return cmdID;
    }

    public int getValue() {
        return value;
    }
}
