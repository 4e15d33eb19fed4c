// Stand-in for the Realtek SDK (com.realsil.sdk): the settings of one procedure.
package com.realsil.sdk.dfu.model;

public class DfuConfig {
    private int channelType;
    private int primaryMtuSize = 23;
    private int otaWorkMode;
    private int fileIndicator;
    private String address;
    private String filePath;
    private boolean versionCheckEnabled;
    private boolean icCheckEnabled;
    private boolean sectionSizeCheckEnabled;
    private byte[] secretKey;

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setPrimaryMtuSize(int primaryMtuSize) {
        this.primaryMtuSize = primaryMtuSize;
    }

    public int getPrimaryMtuSize() {
        return primaryMtuSize;
    }

    public void setOtaWorkMode(int otaWorkMode) {
        this.otaWorkMode = otaWorkMode;
    }

    public int getOtaWorkMode() {
        return otaWorkMode;
    }

    public void setFileIndicator(int fileIndicator) {
        this.fileIndicator = fileIndicator;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setVersionCheckEnabled(boolean enabled) {
        versionCheckEnabled = enabled;
    }

    public void setIcCheckEnabled(boolean enabled) {
        icCheckEnabled = enabled;
    }

    public void setSectionSizeCheckEnabled(boolean enabled) {
        sectionSizeCheckEnabled = enabled;
    }

    public void setSecretKey(byte[] secretKey) {
        this.secretKey = secretKey;
    }
}
