// Stand-in for Qualcomm's GAIA client (com.qualcomm.qti): what the device asks the app to confirm.
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

public enum UpgradeConfirmation {
    IN_PROGRESS, BATTERY_LOW_ON_DEVICE, WARNING_FILE_IS_DIFFERENT, TRANSFER_COMPLETE, COMMIT
}
