/*
 * Reads a one-byte balance reply and builds the one-byte balance command.
 */
package com.renmeza.qcylibrary.dataBean;

/**
 * 平衡 (CMDID_BALANCE): one signed byte, the left/right balance.
 */
public class BalanceDataBean extends DataBean {
    private int balanceValue;

    public BalanceDataBean(byte[] data) {
        super(data);
        setReceiveData(data);
    }

    @Override
    public boolean setReceiveData(byte[] data) {
        super.setReceiveData(data);
        if (data == null || data.length < 1) {
            return false;
        }
        // Not masked, so the sign is kept: 0xFF reads as -1, not 255.
        balanceValue = data[0];
        return true;
    }

    public int getBalanceValue() {
        return balanceValue;
    }

    public static byte[] getBalanceCMD(byte value) {
        // Command id, payload length 1, then the value.
        return new byte[]{CMDID_BALANCE, 1, value};
    }
}
