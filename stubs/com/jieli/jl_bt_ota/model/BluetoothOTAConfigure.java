// Stand-in for the JieLi OTA SDK (com.jieli.jl_bt_ota): the OTA settings, with the firmware file to send.
package com.jieli.jl_bt_ota.model;

public class BluetoothOTAConfigure {
    private int priority;
    private boolean useAuthDevice;
    private int bleIntervalMs;
    private int timeoutMs;
    private int mtu = 20;
    private String scanFilterData;
    private boolean useJLServer;
    private String firmwareFilePath;

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setUseAuthDevice(boolean useAuthDevice) {
        this.useAuthDevice = useAuthDevice;
    }

    public void setBleIntervalMs(int bleIntervalMs) {
        this.bleIntervalMs = bleIntervalMs;
    }

    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    public int getMtu() {
        return mtu;
    }

    public void setScanFilterData(String scanFilterData) {
        this.scanFilterData = scanFilterData;
    }

    public void setUseJLServer(boolean useJLServer) {
        this.useJLServer = useJLServer;
    }

    public void setFirmwareFilePath(String firmwareFilePath) {
        this.firmwareFilePath = firmwareFilePath;
    }

    public String getFirmwareFilePath() {
        return firmwareFilePath;
    }
}
