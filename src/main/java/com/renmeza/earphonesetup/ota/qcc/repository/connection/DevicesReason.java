package com.renmeza.earphonesetup.ota.qcc.repository.connection;

/**
 * Reasons for a failure around the list of devices.
 */
public enum DevicesReason {
    /**
     * Declaration order fixes ordinal(), so reordering changes any ordinal-based comparison or
     * storage.
     */
    NO_BLUETOOTH, LIST_EMPTY, DISCOVERY_FAILED, UNKNOWN;

    /**
     * Gets the ID of the text message to display.
     *
     * @return Always 0.
     */
    public int getMessageID() {
        return 0;
    }

    /**
     * Gets the ID of the title to display.
     *
     * @return Always 0.
     */
    public int getTitleID() {
        return 0;
    }
}
