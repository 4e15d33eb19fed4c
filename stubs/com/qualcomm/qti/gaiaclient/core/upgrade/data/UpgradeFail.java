// Stand-in for Qualcomm's GAIA client (com.qualcomm.qti): an upgrade failure.
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

public class UpgradeFail {
    private final UpgradeErrorStatus status;

    public UpgradeFail(UpgradeErrorStatus status) {
        this.status = status;
    }

    public UpgradeErrorStatus getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "UpgradeFail{" + status + "}";
    }
}
