// Stands in for EABleOta (com.evvirio.bluetooth.model): one firmware or resource file for an EA watch upgrade.
package com.evvirio.bluetooth.model;

public class EABleOta {
    private String filePath;
    private String version;
    private OtaType otaType;

    public EABleOta() {
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public OtaType getOtaType() {
        return otaType;
    }

    public void setOtaType(OtaType otaType) {
        this.otaType = otaType;
    }


    protected boolean isPop;

    public boolean isPop() {
        return isPop;
    }

    public void setPop(boolean pop) {
        isPop = pop;
    }

    public enum OtaType {
        apollo, res, hr, tp, gps, user_wf
    }
}
