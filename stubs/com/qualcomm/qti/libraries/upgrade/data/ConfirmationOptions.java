// Stand-in for Qualcomm's GAIA client (com.qualcomm.qti): answers to a confirmation.
package com.qualcomm.qti.libraries.upgrade.data;

public enum ConfirmationOptions {
    CONFIRM, ABORT, INTERACTIVE_COMMIT, SILENT_COMMIT
}
