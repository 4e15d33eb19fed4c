// Stand-in for the Actions SDK (com.actions): the states of an OTA.
package com.actions.aticonsota;

public enum OtaStatus {
    STATE_IDLE, STATE_PREPARING, STATE_PREPARED, STATE_TRANSFERRING, STATE_TRANSFERRED, STATE_UNKNOWN
}
