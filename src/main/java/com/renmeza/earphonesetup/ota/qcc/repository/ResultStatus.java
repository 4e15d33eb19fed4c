package com.renmeza.earphonesetup.ota.qcc.repository;

/**
 * Where a request stands.
 */
public enum ResultStatus {
    IN_PROGRESS, SUCCESS, FAIL, DISCONNECTED
}
