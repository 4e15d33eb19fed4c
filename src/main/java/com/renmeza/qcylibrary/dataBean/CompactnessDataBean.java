/*
 * Parses a three-byte fit-test reply into a status and a result for each side.
 */
package com.renmeza.qcylibrary.dataBean;

/**
 * 贴合度检测 (CMDID_COMPACTNESS): status (2 = finished), then the left and right result level.
 */
public class CompactnessDataBean extends DataBean {
    private int status;
    private int leftResult;
    private int rightResult;

    public CompactnessDataBean(byte[] data) {
        super(data);
        setReceiveData(data);
    }

    @Override
    public boolean setReceiveData(byte[] data) {
        super.setReceiveData(data);
        // Null or fewer than three bytes returns false and keeps the previous values, which are 0
        // for a new bean.
        if (data == null || data.length < 3) {
            return false;
        }
        // Masked to 0..255 so a byte above 0x7F does not turn negative.
        status = data[0] & 0xff;
        leftResult = data[1] & 0xff;
        rightResult = data[2] & 0xff;
        return true;
    }

    public int getStatus() {
        return status;
    }

    public int getLeftResult() {
        return leftResult;
    }

    public int getRightResult() {
        return rightResult;
    }
}
