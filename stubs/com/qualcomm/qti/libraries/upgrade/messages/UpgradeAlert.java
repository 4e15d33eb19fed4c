// Stand-in for Qualcomm's GAIA client (com.qualcomm.qti): device alerts during an upgrade.
package com.qualcomm.qti.libraries.upgrade.messages;

public enum UpgradeAlert {
    BATTERY_LOW
}
