// Stand-in for Qualcomm's GAIA client (com.qualcomm.qti): what an UpgradeProgress carries.
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

public enum UpgradeInfoType {
    STATE, UPLOAD_PROGRESS, CONFIRMATION
}
