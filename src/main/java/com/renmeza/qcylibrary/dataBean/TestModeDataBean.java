/*
 * Decodes the test-mode reply byte as an unsigned value and builds the on/off record for it.
 */
package com.renmeza.qcylibrary.dataBean;

/**
 * 测试模式 (CMDID_TESTMODE): one byte, the test action.
 */
public class TestModeDataBean extends DataBean {
    private int value;

    public TestModeDataBean(byte[] data) {
        super(data);
        setReceiveData(data);
    }

    @Override
    public boolean setReceiveData(byte[] data) {
        super.setReceiveData(data);
        if (data == null || data.length < 1) {
            return false;
        }
        // Kept as 0 to 255 rather than a flag, so values other than 0 and 1 stay visible.
        value = data[0] & 0xff;
        return true;
    }

    public int getValue() {
        return value;
    }

    /**
     * Sends only 1 or 0.
     */
    public static byte[] getTestModeCMD(boolean isOn) {
        return new byte[]{CMDID_TESTMODE, 1, (byte) (isOn ? 1 : 0)};
    }
}
