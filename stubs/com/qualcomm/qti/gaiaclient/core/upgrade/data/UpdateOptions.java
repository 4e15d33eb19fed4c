// Stand-in for Qualcomm's GAIA client (com.qualcomm.qti): the file and settings of an upgrade.
package com.qualcomm.qti.gaiaclient.core.upgrade.data;

import android.net.Uri;

/**
 * Holds an upgrade file and its settings; only the file location and the expected chunk size have
 * getters.
 */
public class UpdateOptions {
    private final Uri fileLocation;
    private final boolean firstBootMode;
    private final boolean serialNumberBypass;
    private final boolean useDeltaUpgrade;
    private final int expectedChunkSize;

    public UpdateOptions(Uri fileLocation, boolean firstBootMode, boolean serialNumberBypass,
                         boolean useDeltaUpgrade, int expectedChunkSize) {
        this.fileLocation = fileLocation;
        this.firstBootMode = firstBootMode;
        this.serialNumberBypass = serialNumberBypass;
        this.useDeltaUpgrade = useDeltaUpgrade;
        this.expectedChunkSize = expectedChunkSize;
    }

    public Uri getFileLocation() {
        return fileLocation;
    }

    public int getExpectedChunkSize() {
        return expectedChunkSize;
    }
}
