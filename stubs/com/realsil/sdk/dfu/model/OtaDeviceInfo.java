// Stand-in for the Realtek SDK (com.realsil.sdk): what the device reports about itself before an upgrade.
package com.realsil.sdk.dfu.model;

public class OtaDeviceInfo {
    public final String address;
    public final String version;

    public OtaDeviceInfo(String address, String version) {
        this.address = address;
        this.version = version;
    }

    @Override
    public String toString() {
        return "OtaDeviceInfo{address=" + address + ", version=" + version + "}";
    }
}
