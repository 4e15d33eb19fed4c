package com.renmeza.qcylibrary.dataBean;

/**
 * Version: three bytes (major, minor, patch) for the left earbud, optionally three more for the
 * right one; a reply with one version gives it for both sides.
 */
public class VersionDataBean extends DataBean {
    private String leftVersion = "";
    private String rightVersion = "";

    public VersionDataBean(byte[] data) {
        super(data);
        setReceiveData(data);
    }

    @Override
    public boolean setReceiveData(byte[] data) {
        super.setReceiveData(data);
        if (data == null || data.length < 3) {
            return false;
        }
        leftVersion = String.format("%d.%d.%d", data[0] & 0xff, data[1] & 0xff, data[2] & 0xff);
        rightVersion = leftVersion;
        if (data.length >= 6) {
            rightVersion = String.format("%d.%d.%d", data[3] & 0xff, data[4] & 0xff, data[5] & 0xff);
        }
        return true;
    }

    public String getLeftVersion() {
        return leftVersion;
    }

    public String getRightVersion() {
        return rightVersion;
    }
}
