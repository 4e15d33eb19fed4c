package com.renmeza.qcylibrary.dataBean;

/**
 * 电量管理 (CMDID_POWERMANAGER): the power-off time in minutes (16-bit little-endian, 0xFFFF is
 * off), then the minutes left (16-bit little-endian) when the reply holds them.
 */
public class PowerManagerDataBean extends DataBean {
    private int powerTime = 0xFFFF;
    private int curTime;

    public PowerManagerDataBean(byte[] data) {
        super(data);
        setReceiveData(data);
    }

    @Override
    public boolean setReceiveData(byte[] data) {
        super.setReceiveData(data);
        if (data == null || data.length < 2) {
            return false;
        }
        powerTime = (data[0] & 0xff) | ((data[1] & 0xff) << 8);
        curTime = data.length >= 4 ? (data[2] & 0xff) | ((data[3] & 0xff) << 8) : 0;
        return true;
    }

    public int getPowerTime() {
        return powerTime;
    }

    public int getCurTime() {
        return curTime;
    }

    public static byte[] getPowerCMD(int time) {
        return new byte[]{CMDID_POWERMANAGER, 2, (byte) (time & 0xff), (byte) ((time >> 8) & 0xff)};
    }
}
