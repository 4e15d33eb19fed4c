// Stand-in for Qualcomm's GAIA client (com.qualcomm.qti): why an upgrade failed.
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

public enum UpgradeErrorStatus {
    GAIA_INITIALISATION_ERROR, UPGRADE_PROCESS_ERROR, CONNECTION_LOST, FILE_ERROR
}
