// Stand-in for the JieLi RCSP SDK (com.jieli.jl_bt_rcsp): the device's version information.
package com.jieli.jl_bt_rcsp.data.model.response;

public class TargetInfoResponse {
    private final String versionName;
    private final int versionCode;

    public TargetInfoResponse(String versionName, int versionCode) {
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
