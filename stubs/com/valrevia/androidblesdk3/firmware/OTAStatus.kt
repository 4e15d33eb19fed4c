// Stands in for the JL watch SDK's firmware upgrade states (com.valrevia.androidblesdk3.firmware.OTAStatus).
package com.valrevia.androidblesdk3.firmware

enum class OTAStatus {
    NONE, UPGRADE_PREPARE, UPGRADE_PREPARE_FAILED, UPGRADE_SCANNING_TIMEOUT, UPGRADE_START, UPGRADE_CHECKING, UPGRADEING,
    UPGRADE_STOP, UPGRADE_FAILED, UPGRADE_SUCCESS
}
