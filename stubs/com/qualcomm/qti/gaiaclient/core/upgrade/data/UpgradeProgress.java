// Stand-in for Qualcomm's GAIA client (com.qualcomm.qti): one step, upload progress or confirmation request of an upgrade.
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

import com.qualcomm.qti.libraries.upgrade.data.ConfirmationOptions;

/**
 * One upgrade event, made by one of three factories: a state, an upload percentage with state
 * UPLOAD, or a confirmation with its options. Fields that a kind does not use stay null or 0.
 */
public class UpgradeProgress {
    private final UpgradeInfoType type;
    private final UpgradeState state;
    private final double uploadProgress;
    private final UpgradeConfirmation confirmation;
    private final ConfirmationOptions[] options;

    private UpgradeProgress(UpgradeInfoType type, UpgradeState state, double uploadProgress,
                            UpgradeConfirmation confirmation, ConfirmationOptions[] options) {
        this.type = type;
        this.state = state;
        this.uploadProgress = uploadProgress;
        this.confirmation = confirmation;
        this.options = options;
    }

    public static UpgradeProgress state(UpgradeState state) {
        return new UpgradeProgress(UpgradeInfoType.STATE, state, 0, null, null);
    }

    public static UpgradeProgress upload(double percent) {
        return new UpgradeProgress(UpgradeInfoType.UPLOAD_PROGRESS, UpgradeState.UPLOAD, percent, null, null);
    }

    public static UpgradeProgress confirmation(UpgradeConfirmation confirmation, ConfirmationOptions[] options) {
        return new UpgradeProgress(UpgradeInfoType.CONFIRMATION, null, 0, confirmation, options);
    }

    public UpgradeInfoType getType() {
        return type;
    }

    public UpgradeState getState() {
        return state;
    }

    public double getUploadProgress() {
        return uploadProgress;
    }

    public UpgradeConfirmation getConfirmation() {
        return confirmation;
    }

    public ConfirmationOptions[] getOptions() {
        return options;
    }
}
