/*
 * Decodes a seven-byte phone status: a six-byte MAC formatted as uppercase colon-separated hex,
 * followed by a status byte.
 */
package com.renmeza.qcylibrary.dataBean;

public class PhoneStatusBean extends DataBean{
    private int status;
    private String mac;

    public PhoneStatusBean(byte[] data) {
        super(data);
        setReceiveData(data);
    }

    @Override
    public boolean setReceiveData(byte[] data) {
        super.setReceiveData(data);
        // Shorter input returns false and keeps the previous MAC and status.
        if(fullData == null || fullData.length < 7){
            return false;
        }
        mac = String.format("%02X:%02X:%02X:%02X:%02X:%02X",
                data[0], data[1], data[2], data[3], data[4],data[5]);
        status = fullData[6] & 0xff;

        return true;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
