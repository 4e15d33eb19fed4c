// Stand-in for Qualcomm's GAIA client (com.qualcomm.qti): the steps of an upgrade.
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

public enum UpgradeState {
    INITIALISATION, UPLOAD, VALIDATION, VERIFICATION, REBOOT, RECONNECTING, COMPLETE, ABORTING, ABORTED
}
